/*
 * Binds the date filter popup. setModel stores a ConfirmItemState, observes it in local slot 0 and
 * requests a rebind. executeBindings then attaches the model's negative and positive listeners to
 * the two button TextViews. The RecyclerView has no binding expression; it is only exposed,
 * located by id through sViewsWithIds, and the caller supplies its adapter and items.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welridor.video.R;
import com.selvavio.liangdeng.module.home.viewmodel.ConfirmItemState;

/** popupwindow_date: AdvisoryFragment's date filter; b1 reset (negativeClickListener), b2 confirm (positiveClickListener). */
public class PopupwindowDateBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler is mapped by its id into bindings[3]. The count of 4 passed to mapBindings
        // covers the root, the two buttons and the recycler.
        sViewsWithIds.put(R.id.recycler, 3);
    }
    public final RecyclerView recycler;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private ConfirmItemState mModel;
    private long mDirtyFlags = -1L;

    public PopupwindowDateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PopupwindowDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot: slot 0 holds the observed model.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler = (RecyclerView) bindings[3];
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
        synchronized(this) {
            // A change notification from the observed model marks the one dirty bit, and both
            // buttons are rebound.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        // The cast throws ClassCastException if variable 1 is some other type; null passes
        // through.
        setModel((ConfirmItemState) variable);
        return true;
    }

    public void setModel(ConfirmItemState model) {
        // Re-registering slot 0 moves the observer from the previous model to this one.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ConfirmItemState model = mModel;
        // A null model removes both click listeners, so the buttons stop responding.
        mboundView1.setOnClickListener(model != null ? model.getNegativeClickListener() : null);
        mboundView2.setOnClickListener(model != null ? model.getPositiveClickListener() : null);
    }
}
