/*
 * Binds the main frame layout, a ViewPager with a row of tab views, with no variables or observed
 * fields. The constructor maps seven view slots through sViewsWithIds, hands six of them to
 * ViewPagerBaseBinding and keeps the root FrameLayout. mDirtyFlags tracks pending work:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public class MainFrameBinding extends ViewPagerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id in the layout to its slot in the bindings array; slot 0 is left for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    /**
     * Starts with every bit set, so a new binding counts as pending even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public MainFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MainFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6], (LinearLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ViewPager) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then lets the binding be
        // looked up from the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231627, 1);
        sViewsWithIds.put(2131231056, 2);
        sViewsWithIds.put(2131231057, 3);
        sViewsWithIds.put(2131231058, 4);
        sViewsWithIds.put(2131231059, 5);
        sViewsWithIds.put(2131231026, 6);
    }
}
