/*
 * Binds one home row to a TextItemState. The title string goes to the image loader for imageView,
 * the subtitle to textView, and the click listener to the root FrameLayout. setViewModel and the
 * three change handlers only OR bits into mDirtyFlags and ask for a rebind. executeBindings takes
 * and clears those bits under the lock, rereads only the affected values, moves slots 0 and 2 onto
 * the current title and subtitle fields, and writes the views. The constructor must assign every
 * view before invalidateAll queues the first pass.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.home.viewmodel.TextItemState;
import com.draroro.frame.image.ViewHelper;

/**
 * Dirty bits: 0x1 title, 0x2 view model, 0x4 subtitle, 0x8 full rebind. For example, a title
 * change sets 0x1, which hits mask 0xb but not 0xe, so only the image binding reruns.
 */
public class ItemAdvisoryBindingImpl extends ItemAdvisoryBinding {

    /**
     * No included layouts and no id-only views, so every bound view is found by its layout tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Pending-work bits shared by the setter, the change handlers and executeBindings; every read
     * and write is synchronized on this.
     */
    private long mDirtyFlags;
    /**
     * Root of the layout; it carries the row's click listener.
     */
    @NonNull
    private final FrameLayout frameRoot;

    /**
     * Shows the subtitle string. It stays private because the base exposes only imageView.
     */
    @NonNull
    private final TextView textView;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemAdvisoryBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        // 3 slots: 0 root, 1 imageView, 2 textView, all found by layout tag.
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAdvisoryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // 3 observable slots: 0 title, 1 view model, 2 subtitle, matching onFieldChange.
        super(component, root, 3
            , (ImageView) bindings[1]
            );
        // Every bit stays set until invalidateAll just below narrows the value to 0x8. Either way,
        // hasPendingBindings is true until the first pass.
        this.mDirtyFlags = -1L;
        // Clears the layout tag used by mapBindings; frameRoot and textView get the same treatment
        // below.
        this.imageView.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask, so setting it alone redoes all bindings.
                mDirtyFlags = 0x8L;
        }
        // Queues executeBindings instead of running it now.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable. Other ids return false.
        if (1 == variableId) {
            setViewModel((TextItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TextItemState viewModel) {
        // Watches the new model and unregisters the old one. Passing null only unregisters.
        updateRegistration(1, viewModel);
        // Stored after the registration; executeBindings reads it once per pass into a local.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners on this binding that variable 1 changed, then the pass is
        // queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((TextItemState) object, fieldId);
            case 2 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLabel(ObservableField<String> Label, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the title dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TextItemState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is in masks 0xb, 0xe and 0xa, so a whole-model change rereads the title,
                    // the subtitle and the listener.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(ObservableField<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 alone matches only 0xe, so only textView is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that lands during the pass sets
        // new bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelGetSubtitle = null;
        ObservableField<String> viewModelGetTitle = null;
        // A single read of the field keeps the pass on one model even if setViewModel runs
        // meanwhile.
        TextItemState viewModel = this.viewModel;
        java.lang.String viewModelGetSubtitleGet = null;
        java.lang.String viewModelGetTitleGet = null;
        android.view.View.OnClickListener viewModelGetClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is the title, model or full-rebind bit.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelGetTitle = viewModel.getTitle();
                    }
                    // Slot 0 follows whatever title field the current model returns. A null model
                    // unregisters it.
                    updateRegistration(0, viewModelGetTitle);


                    if (viewModelGetTitle != null) {
                        // read viewModel.getTitle().get()
                        viewModelGetTitleGet = viewModelGetTitle.get();
                    }
            }
            // 0xe is the subtitle, model or full-rebind bit.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getSubtitle()
                        viewModelGetSubtitle = viewModel.getSubtitle();
                    }
                    updateRegistration(2, viewModelGetSubtitle);


                    if (viewModelGetSubtitle != null) {
                        // read viewModel.getSubtitle().get()
                        viewModelGetSubtitleGet = viewModelGetSubtitle.get();
                    }
            }
            // 0xa is the model or full-rebind bit only, since the click listener is not observed.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getClickListener()
                        viewModelGetClickListener = viewModel.getClickListener();
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The whole row takes the click, not only the image. A null model clears the listener.
            this.frameRoot.setOnClickListener(viewModelGetClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The title text is what this passes for imageView.
            ViewHelper.loadImage(this.imageView, viewModelGetTitleGet, null, null, 2, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null model or a null subtitle field passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelGetSubtitleGet);
        }
    }
}
