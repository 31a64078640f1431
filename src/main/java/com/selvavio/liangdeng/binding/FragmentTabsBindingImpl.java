/*
 * Concrete binding for the tabs layout. A static table maps each view id to a slot. The public
 * constructor has mapBindings fill a 14-slot array from the view tree. The private constructor
 * casts those slots into the superclass arguments and wraps slot 0 as the root. The layout binds
 * no variables or observables, so the dirty flag is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.draroro.frame.widget.ClearEditText;

public class FragmentTabsBindingImpl extends FragmentTabsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each put links a view id to its slot in the bindings array; slots 1 to 13 are used, and slot
    // 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131230844, 1);
    sViewsWithIds.put(2131231398, 2);
    sViewsWithIds.put(2131231397, 3);
    sViewsWithIds.put(2131231037, 4);
    sViewsWithIds.put(2131231038, 5);
    sViewsWithIds.put(2131230937, 6);
    sViewsWithIds.put(2131231036, 7);
    sViewsWithIds.put(2131231046, 8);
    sViewsWithIds.put(2131231347, 9);
    sViewsWithIds.put(2131231348, 10);
    sViewsWithIds.put(2131231360, 11);
    sViewsWithIds.put(2131231474, 12);
    sViewsWithIds.put(2131231616, 13);
  }
  private final LinearLayout rootLayout;

  public FragmentTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 14 is the root slot plus the 13 mapped ids; it must exceed the highest slot number or
    // mapBindings has no room for it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must follow the slot table, e.g. slot 1 becomes btnSearch and slot 6 becomes
    // collectIcon.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[6]
        , (FlexboxLayout) bindings[7]
        , (NestedScrollView) bindings[4]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[8]
        , (RecyclerView) bindings[9]
        , (RecyclerView) bindings[10]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[3]
        , (ClearEditText) bindings[2]
        , (TabLayout) bindings[12]
        , (ViewPager) bindings[13]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the tag the root carried for mapping, then setRootTag records this binding on the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules a rebind, so the first pass runs even with nothing
    // bound.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 makes hasPendingBindings true until executeBindings resets the flags
        // to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Reports every variable id as handled and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so the binding counts as pending until executeBindings first runs.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
