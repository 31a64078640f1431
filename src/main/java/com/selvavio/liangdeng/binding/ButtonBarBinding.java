/*
 * Binds a layout whose root is a LinearLayout holding a TextView and two Buttons, with no
 * variables or observed fields. The public constructor maps the inflated view tree into an array,
 * and the private one passes those views to the superclass and keeps the root. A single dirty flag
 * tracks rebinds: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welridor.video.R;

public class ButtonBarBinding extends DialogActionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 of the bindings array is the root, so these three ids fill slots 1 to 3 of the 4
    // requested from mapBindings.
    sViewsWithIds.put(R.id.content_wrapper, 1);
    sViewsWithIds.put(R.id.button_bar2, 2);
    sViewsWithIds.put(R.id.button_bar, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starting at -1 marks every bit dirty until the constructor's invalidateAll narrows it to one
   * bit.
   */
  private long mDirtyFlags = -1L;

  public ButtonBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
        , sIncludes, sViewsWithIds));
  }

  private ButtonBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root
      , Object[] bindings) {
    // Zero local fields are observed, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[1]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate, so running bindings only clears the dirty flag.
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}
