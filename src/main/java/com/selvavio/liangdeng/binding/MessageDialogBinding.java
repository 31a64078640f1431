/*
 * Binds a message dialog layout that has no variables or observables. The root FrameLayout is kept
 * here, while the title, message and two buttons are found by id and handed to the
 * DialogButtonsBinding constructor. Binding passes only clear the single dirty bit that
 * invalidateAll sets.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

public class MessageDialogBinding extends DialogButtonsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its index in the array mapBindings returns; index 0 is the root, and
    // the private constructor reads indexes 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.message, 2);
    sViewsWithIds.put(R.id.btnCancel, 3);
    sViewsWithIds.put(R.id.btnConfirm, 4);
  }

  // views
  private final FrameLayout rootFrameLayout;

  public MessageDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields are registered. The views go to the superclass in the order cancel,
    // confirm, message, title, taken from indexes 3, 4, 2 and 1.
    super(bindingComponent, root, 0
        , (Button) bindings[3], (Button) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
    this.rootFrameLayout = (FrameLayout) bindings[0];
    this.rootFrameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for every id without storing anything; no view here reads a variable.
    boolean variableSet = true;
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
