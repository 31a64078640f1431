/*
 * Binds a layout that includes the center light title bar above a LinearLayout container.
 * mapBindings fills three slots: 0 is the root, 1 the nested TitlebarCenterLightBinding and 2 the
 * container passed to ButtonBarBaseBinding. Invalidation, lifecycle owner changes and execution
 * are passed on to the nested binding. Pending work is reported if this binding's flag or the
 * nested binding has any.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welridor.video.R;

public class TitleContainerBinding extends ButtonBarBaseBinding {
    /**
     * Sized to the three binding slots used by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    private final TitlebarCenterLightBinding titlebarBinding;
    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    public TitleContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2]);
        this.titlebarBinding = (TitlebarCenterLightBinding) bindings[1];
        // Registers the nested binding with this one, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.titlebarBinding);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

        // The nested title bar keeps its own dirty state, so it is executed here after this
        // binding clears its flag.
        ViewDataBinding.executeBindingsOn(this.titlebarBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titlebarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A nested binding with unexecuted changes still counts as pending even when this
        // binding's flag is zero.
        if (titlebarBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.titlebarBinding.invalidateAll();

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        // Declares that the view at slot 0 includes layout_titlebar_center_light, whose binding
        // goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"layout_titlebar_center_light"}, new int[]{1}, new int[]{R.layout.layout_titlebar_center_light});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
}
