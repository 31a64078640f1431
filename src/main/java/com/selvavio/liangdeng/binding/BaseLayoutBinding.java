/*
 * Abstract data-binding base that passes its component, root view and observed-field count to
 * ViewDataBinding and holds a CardItemState view model for subclasses.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.home.viewmodel.CardItemState;

public abstract class BaseLayoutBinding extends ViewDataBinding {

  protected BaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  protected CardItemState viewModel;

}
