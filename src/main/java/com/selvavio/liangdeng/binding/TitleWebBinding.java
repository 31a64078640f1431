/*
 * Binds a layout whose root LinearLayout holds an included center-light title bar and a WebView.
 * It has no variables or observables of its own, so its work is to keep the included title bar
 * binding in step: invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each
 * forward to that binding.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welridor.video.R;

public class TitleWebBinding extends WebViewBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout container;
    @Nullable
    private final TitlebarCenterLightBinding titlebar;
    private long dirtyFlags = -1L;

    public TitleWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root container, 1 is the included title bar binding, and 2 is the
        // WebView found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private TitleWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the WebView in slot 2 is handed to the base class.
        super(bindingComponent, root, 0, (WebView) bindings[2]);
        this.titlebar = (TitlebarCenterLightBinding) bindings[1];
        // Registers the title bar as a child binding of this one.
        this.setContainedBinding(this.titlebar);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }

        // There is nothing of its own to bind, so only the included title bar's pending bindings
        // run.
        ViewDataBinding.executeBindingsOn(this.titlebar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the title bar counts as pending here too.
        if (this.titlebar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // Invalidates the child as well, so the next pass rebinds the title bar in full.
        this.titlebar.invalidateAll();
        this.requestRebind();
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titlebar.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // Slot 0 (the container) includes layout_titlebar_center_light, bound at slot 1;
        // web_content is found by its id and mapped to slot 2.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[]{"layout_titlebar_center_light"}, new int[]{1}, new int[]{R.layout.layout_titlebar_center_light});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.web_content, 2);
    }
}
