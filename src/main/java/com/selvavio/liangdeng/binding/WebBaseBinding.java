/*
 * Abstract base for the web page binding. It holds the page's WebView in a public field, passed in
 * by the subclass constructor.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;

public abstract class WebBaseBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    protected WebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

}
