// Stand-in for the WeChat SDK: the app's link to WeChat, which is not installed here.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean registerApp(String appId);

    void unregisterApp();

    boolean sendReq(SendMessageToWX.Req req);
}
