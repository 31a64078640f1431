/*
 * Binds a title-bar layout for a player screen that includes a layout_titlebar_center_light child
 * binding. It observes no fields and uses no variables, so its only work is an outline on
 * titleView after each invalidation. Invalidation, pending checks, the lifecycle owner and
 * execution are all passed on to the child binding, which keeps both layouts in step.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welridor.video.R;
import com.draroro.frame.image.ViewHelper;

public class TitleBarPlayerBinding extends TitleLayoutBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    @NonNull
    private final FrameLayout frameRoot;

    @NonNull
    private final LinearLayout linearContainer;

    @NonNull
    private final TitlebarCenterLightBinding titleBarBinding;

    static {
        // There are 18 binding slots, and the include at slot 3 sits inside the view in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, new String[] {"layout_titlebar_center_light"},
                new int[] {3}, new int[] {R.layout.layout_titlebar_center_light});
        // Each resource id maps to a slot from 4 to 17, which mapBindings fills with the view
        // found by that id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131230860, 4);
        sViewsWithIds.put(2131230925, 5);
        sViewsWithIds.put(2131231415, 6);
        sViewsWithIds.put(2131230926, 7);
        sViewsWithIds.put(2131231531, 8);
        sViewsWithIds.put(2131231116, 9);
        sViewsWithIds.put(2131231472, 10);
        sViewsWithIds.put(2131231234, 11);
        sViewsWithIds.put(2131230991, 12);
        sViewsWithIds.put(2131231446, 13);
        sViewsWithIds.put(2131231440, 14);
        sViewsWithIds.put(2131231070, 15);
        sViewsWithIds.put(2131231069, 16);
        sViewsWithIds.put(2131231117, 17);
    }

    public TitleBarPlayerBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }
    private TitleBarPlayerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered. The views in slots 2 and 4
        // to 17 go to the base binding's constructor.
        super(component, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (ImageView) bindings[12]
            , (ImageView) bindings[16]
            , (ImageView) bindings[15]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[2]
            , (ImageView) bindings[11]
            , (AppCompatSeekBar) bindings[6]
            , (TextView) bindings[14]
            , (FrameLayout) bindings[13]
            , (ImageView) bindings[10]
            , (TextView) bindings[8]
            );
        this.mDirtyFlags = -1L;
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.linearContainer = (LinearLayout) bindings[1];
        this.linearContainer.setTag(null);
        this.titleBarBinding = (TitlebarCenterLightBinding) bindings[3];
        // Registering the child makes it part of this binding's rebind cycle.
        setContainedBinding(this.titleBarBinding);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // The child is invalidated too, so a full refresh covers both layouts.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so callers waiting for bindings see both layouts.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1, set by invalidateAll, applies the outline, so it runs on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
                ViewHelper.setOutline(this.titleView, true);
        }
        // This runs even when this binding had no bits set, so the child's own pending changes
        // still get bound.
        executeBindingsOn(titleBarBinding);
    }
}
