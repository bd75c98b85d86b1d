package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base type (a service that is not rebuilt): the common
 * type of every request handed to IWXAPI.sendReq.
 */
public abstract class BaseReq {
    public String transaction;
}
