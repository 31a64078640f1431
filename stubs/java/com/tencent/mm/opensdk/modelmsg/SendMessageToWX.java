// Stand-in for the WeChat OpenSDK's SendMessageToWX (share service, not rebuilt here).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {
    private SendMessageToWX() {}

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;
    }
}
