// Stand-in for the WeChat OpenSDK's BaseResp (share/pay service, not rebuilt here): 0 is success, -2 cancelled.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /**
     * The OpenSDK's BaseResp also carries errStr, transaction and openId.
     */
    public int errCode;
}
