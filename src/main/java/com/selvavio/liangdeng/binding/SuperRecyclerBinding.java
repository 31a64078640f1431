/*
 * Binds a layout whose only view is a SuperRecyclerView at binding slot 0. There are no variables
 * or observed fields, so a binding pass does nothing but clear the dirty flag that invalidateAll
 * sets.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draroro.superrecyclerview.SuperRecyclerView;

public class SuperRecyclerBinding extends CourseListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public SuperRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map mean the single view is found by its layout tag at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SuperRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which has no cases.
        super(bindingComponent, root, 0
            , (SuperRecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Stays nonzero until the first executeBindings, so hasPendingBindings returns true until
     * then.
     */
    private long mDirtyFlags = -1L;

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports true for every variable id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Having no views to update, clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
