/*
 * Abstract binding for a card with an icon, title and subtitle. The constructor stores the three
 * views as public final fields, and item holds the IconItemState for subclasses.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HomeCardBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  protected com.selvavio.liangdeng.module.home.viewmodel.IconItemState item;

  protected HomeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
