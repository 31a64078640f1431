/*
 * Base for layouts that bind only their root view. The constructor maps a single view, clears its
 * tag and schedules one empty bind. Every later bind just resets the dirty flag, because there are
 * no variables or observed fields.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** A binding whose layout binds only its root: its screen finds its views by id. */
public abstract class RootBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    protected RootBinding(DataBindingComponent bindingComponent, View root) {
        // There are zero local field slots, so onFieldChange returning false is consistent.
        super(bindingComponent, root, 0);
        ((View) mapBindings(bindingComponent, root, 1, null, null)[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 reports success while storing nothing.
        return variableId == 1;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
