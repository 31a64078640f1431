// Stand-in for the WeChat OpenSDK's WXAPIFactory (share/pay service, not rebuilt here): there is no WeChat app
// to hand a request to, so every request answers "not sent".
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {}

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
