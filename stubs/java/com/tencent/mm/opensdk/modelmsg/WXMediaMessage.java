// Stand-in for the WeChat OpenSDK's WXMediaMessage (share service, not rebuilt here).
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public final IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /**
     * Declares nothing here, whereas the OpenSDK's IMediaObject has checkArgs, serialize,
     * unserialize and type.
     */
    public interface IMediaObject {
    }
}
