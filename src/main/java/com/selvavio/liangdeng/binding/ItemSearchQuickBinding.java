/*
 * Declares the common shape of a search result row binding: a title TextView fixed once at
 * construction and exposed publicly, plus a SearchResultViewModel reference that a subclass
 * assigns through its setter and reads during each binding pass.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for search result row bindings; titleView is set once here from the view the subclass
 * passes in.
 */
public abstract class ItemSearchQuickBinding extends ViewDataBinding {
  
  @SuppressWarnings("unused")
  protected com.selvavio.liangdeng.module.search.viewmodel.SearchResultViewModel viewModel;

  @NonNull
  public final TextView titleView;

  protected ItemSearchQuickBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

}
