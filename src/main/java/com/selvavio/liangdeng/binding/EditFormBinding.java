/*
 * Binds an edit-form layout: a title bar from an included layout, a label, several text fields and
 * container views. The constructor maps the inflated tree into an 11-slot array and takes its own
 * fields from fixed slots. invalidateAll marks the binding dirty and also invalidates the included
 * title bar. executeBindings later clears that state, sets an outline on the label, and then runs
 * the title bar's bindings.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welridor.video.R;
import com.draroro.frame.image.ViewHelper;

public class EditFormBinding extends EditFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView labelView;
    private long mDirtyFlags = -1L;

    static {
        // Index 0 is the root layout. It includes the title bar layout, whose binding lands in
        // slot 2 of the 11-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_titlebar_center_light"}, new int[]{2}, new int[]{R.layout.layout_titlebar_center_light});
        // Each entry maps a view id to its array slot, 3 to 10, so mapBindings can place views
        // found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231271, 3);
        sViewsWithIds.put(2131231341, 4);
        sViewsWithIds.put(2131230940, 5);
        sViewsWithIds.put(2131231496, 6);
        sViewsWithIds.put(com.aliyun.player.R.id.text2, 7);
        sViewsWithIds.put(2131231498, 8);
        sViewsWithIds.put(2131231499, 9);
        sViewsWithIds.put(R.id.layout, 10);
    }

    @NonNull
    private final TitlebarCenterLightBinding titleBarBinding;

    public EditFormBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an Object[11]. The private constructor then reads
        // its views from that array by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private EditFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5], (FrameLayout) bindings[10], (TextView) bindings[3], (LinearLayout) bindings[4], (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[8], (EditText) bindings[9]);
        // initialize components
        this.titleBarBinding = (TitlebarCenterLightBinding) bindings[2];
        // The included binding must be assigned before invalidateAll runs at the end of this
        // constructor, because invalidateAll also calls titleBarBinding.invalidateAll.
        setContainedBinding(this.titleBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. An invalidateAll that arrives while
        // bindings run then sets fresh bits instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag this class sets. After construction or invalidateAll, the
        // outline is applied to the label once per rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewHelper.setOutline(this.labelView, true);
        }
        // Runs the title bar's pending bindings after this binding's own work.
        executeBindingsOn(titleBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, so callers see pending state from
        // both bindings.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both follow one lifecycle.
        titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
