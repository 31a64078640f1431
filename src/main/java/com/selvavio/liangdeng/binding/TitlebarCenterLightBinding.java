/*
 * Abstract type for the light centred title bar. It passes its binding component, root and field
 * count straight to ViewDataBinding and declares no views or variables of its own.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The type the includers hold for layout_titlebar_center_light; LayoutTitlebarCenterLightBinding is the one concrete class. */
public abstract class TitlebarCenterLightBinding extends ViewDataBinding {
    protected TitlebarCenterLightBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
