// Stand-in for youth Banner 1.4's page factory (the library is not served here): makes a page view and fills it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Unlike the library's, not Serializable here.
 */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
