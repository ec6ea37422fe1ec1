// Stand-in for the WeChat SDK: a message with its title, thumbnail and media object.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject object) {
        mediaObject = object;
    }
}
