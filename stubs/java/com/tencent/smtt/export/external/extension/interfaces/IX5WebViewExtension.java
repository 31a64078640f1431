// Stand-in for X5's core extension (Tencent TBS is not used here): the system WebView has none, so it is never handed out.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
