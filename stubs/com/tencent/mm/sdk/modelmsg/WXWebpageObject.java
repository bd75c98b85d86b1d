package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's web page share object (a service that is not rebuilt): holds the
 * shared page's address.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
