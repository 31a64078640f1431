/*
 * Abstract data-binding base that exposes a layout's WebView as webContent, set once in the
 * constructor, so subclasses and callers reach it without a view lookup.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    @NonNull
    public final WebView webContent;

    protected WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webContent = webView;
    }
}
