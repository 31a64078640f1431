/*
 * mapBindings turns the inflated tree into a 17-slot array; the private constructor passes fifteen
 * slots to the base constructor, keeps the root and the title bar binding, then calls
 * invalidateAll. From then on one dirty bit, 0x1, governs this binding's own work, while the title
 * bar keeps its own flags and is invalidated, queried, executed and given a lifecycle owner
 * alongside it.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.welridor.video.R;
import com.draroro.frame.image.ViewHelper;

/**
 * Content layout with an included title bar. It observes nothing, so its only work is the one-time
 * outlines and driving the title bar binding.
 */
public class ActivityBookAudioBindingImpl extends ActivityBookAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 17 slots: root 0, bound text views 1 and 2, the included title bar 3, and views found by
        // id 4 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits under the root (index 0) and its binding lands in slot 3.
        sIncludes.setIncludes(0, new String[]{"layout_titlebar_center_light"}, new int[]{3}, new int[]{R.layout.layout_titlebar_center_light});
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values are slots; mapBindings puts the view with each id into its
        // slot.
        sViewsWithIds.put(2131230925, 4);
        sViewsWithIds.put(2131231472, 5);
        sViewsWithIds.put(2131230839, 6);
        sViewsWithIds.put(2131230991, 7);
        sViewsWithIds.put(2131231247, 8);
        sViewsWithIds.put(2131231446, 9);
        sViewsWithIds.put(2131231440, 10);
        sViewsWithIds.put(2131231415, 11);
        sViewsWithIds.put(2131230926, 12);
        sViewsWithIds.put(2131231531, 13);
        sViewsWithIds.put(2131231117, 14);
        sViewsWithIds.put(2131231344, 15);
        sViewsWithIds.put(2131230870, 16);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TitlebarCenterLightBinding titleBarBinding;
    /**
     * All bits set until the constructor's invalidateAll overwrites them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityBookAudioBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot positions follow the tags and ids of the layout this class was built for, and the
        // casts in the private constructor rely on them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityBookAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. The slot order here must follow the base constructor's parameter
        // order exactly.
        super(bindingComponent, root, 0, (TextView) bindings[6], (Button) bindings[16], (ImageView) bindings[4], (TextView) bindings[12], (ImageView) bindings[7], (LinearLayout) bindings[14], (TextView) bindings[1], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[15], (AppCompatSeekBar) bindings[11], (TextView) bindings[10], (FrameLayout) bindings[9], (ImageView) bindings[5], (TextView) bindings[13]);
        // initialize components
        this.titleBarBinding = (TitlebarCenterLightBinding) bindings[3];
        // Links the title bar so it is treated as part of this binding.
        setContainedBinding(this.titleBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tags the layout left on these three views once they are mapped.
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it there.
        setRootTag(root);
        // Must follow the titleBarBinding assignment, since invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field can notify; false means no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and reset under the lock, so a bit set by another thread during the pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit, so the setOutline calls run on the first pass and after each
        // invalidateAll; a pass started only for the title bar skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewHelper.setOutline(this.subtitleView, true);
            ViewHelper.setOutline(this.titleView, true);
        }
        // Runs after this binding's own views on every pass, even when its own flags are zero. The
        // title bar decides from its own flags whether to do work.
        executeBindingsOn(titleBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here too.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags; 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        // Invalidates the title bar as well, so a full invalidate redraws both.
        titleBarBinding.invalidateAll();
        // Schedules the pass rather than running it now; executePendingBindings runs it at once.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
