/*
 * Binds the search fragment layout, which has no variables or observed fields: it only locates the
 * root LinearLayout and the search list and hands the list to SearchBinding. Its single dirty bit
 * is set by invalidateAll and cleared by executeBindings without touching any view.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welridor.video.R;
import com.draroro.superrecyclerview.SuperRecyclerView;

public class FragmentSearchBinding extends SearchBinding
  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The search list is found by id rather than by binding tag, so this map places it in slot
        // 1 of the two-slot array; slot 0 is the root.
        sViewsWithIds.put(R.id.home_search_rv, 1);
    }

    // views
    private final LinearLayout rootContainer;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; slot 1 becomes the SearchBinding
        // recyclerView.
        super(bindingComponent, root, 0
                , (SuperRecyclerView) bindings[1]
                );
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings, because
            // invalidateAll sets bit 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, this never asks for a rebind.
        return false;
    }

}
