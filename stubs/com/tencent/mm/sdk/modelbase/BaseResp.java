package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response base type (a service that is not rebuilt): the common
 * type of every answer handed to IWXAPIEventHandler.onResp, with its error code (0 done, -1 failed,
 * -2 cancelled, -4 refused).
 */
public abstract class BaseResp {
    public int errCode;
}
