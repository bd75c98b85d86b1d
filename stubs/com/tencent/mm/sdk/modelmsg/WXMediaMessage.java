package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's share message (a service that is not rebuilt): holds the shared
 * object with its title, description and thumbnail bytes.
 */
public class WXMediaMessage {
    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject object) {
        mediaObject = object;
    }
}
