/*
 * Abstract data-binding base for layouts with a tab row and a ViewPager; the constructor receives
 * those views and hands component, root and field count to ViewDataBinding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerBaseBinding extends ViewDataBinding {
    protected ViewPagerBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView tabCourse, LinearLayout tabLayout, ImageView tabMine1, ImageView tabMine2, ImageView tabMine3, ViewPager tabPage) {
        super(bindingComponent, root, localFieldCount);
    }
}
