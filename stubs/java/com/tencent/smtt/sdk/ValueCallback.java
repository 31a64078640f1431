// Stand-in for X5's ValueCallback (Tencent TBS is not used here).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
