// Stand-in for youth Banner 1.4's click callback (the library is not served here).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
