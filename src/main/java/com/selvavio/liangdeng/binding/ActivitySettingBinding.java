/*
 * Abstract data binding base for the setting screen, exposing its switch view and holding the
 * SettingViewModel that a concrete subclass binds.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.setting.viewmodel.SettingViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    /**
     * Assigned once by the constructor from the view that the subclass maps.
     */
    public final SwitchCompat switchView;

    protected SettingViewModel viewModel;

    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat switchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
    }

    public abstract void setViewModel(SettingViewModel viewModel);

}
