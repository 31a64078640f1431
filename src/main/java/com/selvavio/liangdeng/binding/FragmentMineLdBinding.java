/*
 * Abstract base that holds four views as public final fields and the ListItemState to show; the
 * implementation fills them through this constructor and decides how setItem turns the item into
 * view updates.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineLdBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. The implementation loads an image into leftIcon, puts a click
   * listener on rightIcon, sets badgeIcon's visibility from the count and sets titleText's text.
   */
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView badgeIcon;

  public final TextView titleText;

  /**
   * Written by the implementation's setItem and read once per binding pass; null is allowed and
   * empties the bound views.
   */
  protected com.selvavio.liangdeng.module.home.viewmodel.ListItemState item;

  /**
   * Only four views are kept; rightTop, extra and text are accepted and dropped. The argument
   * order must match the subclass call.
   */
  protected FragmentMineLdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightTop, ImageView rightIcon, ImageView badgeIcon,
      LinearLayout extra, TextView text, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.badgeIcon = badgeIcon;
    this.titleText = titleText;
  }

  /**
   * Sets the ListItemState that the implementation binds to the views.
   */
  public abstract void setItem(
      com.selvavio.liangdeng.module.home.viewmodel.ListItemState item);
}
