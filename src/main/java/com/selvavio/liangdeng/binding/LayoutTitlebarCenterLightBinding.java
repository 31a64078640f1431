/*
 * Concrete binding for the light centred title bar. It binds no variables and observes no fields,
 * so executeBindings only clears the dirty flag and the view is left exactly as inflated.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding for layout_titlebar_center_light: the screens reach the toolbar by id, so only the root is bound. */
public class LayoutTitlebarCenterLightBinding extends TitlebarCenterLightBinding {
    private long mDirtyFlags = -1L;

    public LayoutTitlebarCenterLightBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private LayoutTitlebarCenterLightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local field slots, which is why onFieldChange can simply return false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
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
        // Variable id 1 is reported as accepted but nothing is stored, so setting it here neither
        // fails nor changes the view.
        return variableId == 1;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
