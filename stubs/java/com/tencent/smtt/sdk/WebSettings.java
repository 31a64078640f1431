// Stand-in for X5's WebSettings (Tencent TBS is not used here): forwards to the wrapped system WebView's settings.
package com.tencent.smtt.sdk;

/**
 * Every setter here goes straight to the system WebView's settings, because no X5 core is ever
 * loaded.
 */
public class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) { settings.setJavaScriptEnabled(flag); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) { settings.setJavaScriptCanOpenWindowsAutomatically(flag); }
    public void setAllowFileAccess(boolean allow) { settings.setAllowFileAccess(allow); }
    public void setUseWideViewPort(boolean use) { settings.setUseWideViewPort(use); }
    public void setLoadWithOverviewMode(boolean overview) { settings.setLoadWithOverviewMode(overview); }
    public void setBlockNetworkImage(boolean flag) { settings.setBlockNetworkImage(flag); }
    public void setDefaultTextEncodingName(String encoding) { settings.setDefaultTextEncodingName(encoding); }
    public void setDomStorageEnabled(boolean flag) { settings.setDomStorageEnabled(flag); }
    public void setMixedContentMode(int mode) { settings.setMixedContentMode(mode); }
    public void setCacheMode(int mode) { settings.setCacheMode(mode); }
    public String getUserAgentString() { return settings.getUserAgentString(); }
    public void setUserAgentString(String ua) { settings.setUserAgentString(ua); }
    public void setBuiltInZoomControls(boolean enabled) { settings.setBuiltInZoomControls(enabled); }
    public void setDisplayZoomControls(boolean enabled) { settings.setDisplayZoomControls(enabled); }
}
