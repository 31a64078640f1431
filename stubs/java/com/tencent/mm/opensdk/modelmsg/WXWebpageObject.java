// Stand-in for the WeChat OpenSDK's WXWebpageObject (share service, not rebuilt here).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
