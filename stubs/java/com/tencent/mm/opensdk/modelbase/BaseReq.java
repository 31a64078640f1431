// Stand-in for the WeChat OpenSDK's BaseReq (share/pay service, not rebuilt here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
