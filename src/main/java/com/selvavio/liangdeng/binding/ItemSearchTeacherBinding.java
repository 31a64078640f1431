/*
 * Holds the views shared by a teacher search row, a cover image and a title text view, both fixed
 * once in the constructor. It also holds a SearchViewModel reference that a subclass assigns and
 * reads while binding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchTeacherBinding extends ViewDataBinding {

  /**
   * Null until the subclass's setter assigns it.
   */
  @SuppressWarnings("unused")
  protected com.selvavio.liangdeng.module.search.viewmodel.SearchViewModel viewModel;

  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final TextView titleView;

  /**
   * coverImage and titleView are final, so they are set once here and never reassigned.
   */
  protected ItemSearchTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView coverImage, TextView titleView, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleView = titleView;
  }

}
