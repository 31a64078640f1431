/*
 * Abstract binding type for the tabs layout with its search bar, hot-search list, tab strip and
 * pager. Its constructor takes the component, root, observed-field count and thirteen view
 * references. It passes only the first three to ViewDataBinding.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.draroro.frame.widget.ClearEditText;

public abstract class FragmentTabsBinding extends ViewDataBinding {
  /**
   * The view arguments arrive already cast from the bindings array built in
   * FragmentTabsBindingImpl, in that array's slot order.
   */
  protected FragmentTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSearch, ImageView collectIcon, FlexboxLayout flexLayout,
      NestedScrollView hotSearch, LinearLayout infoIcon, TextView newSearch,
      RecyclerView rvHotSearch, RecyclerView rvSearch, LinearLayout searchLayout,
      TextView searchText, ClearEditText searchView, TabLayout tabWrapper,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
