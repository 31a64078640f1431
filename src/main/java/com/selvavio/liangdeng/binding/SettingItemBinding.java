/*
 * Abstract binding for a setting row; it holds no views, and subclasses must implement setItem to
 * accept the SettingViewModel.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingItemBinding extends ViewDataBinding {
  protected com.selvavio.liangdeng.module.setting.viewmodel.SettingViewModel item;

  protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(
      com.selvavio.liangdeng.module.setting.viewmodel.SettingViewModel item);
}
