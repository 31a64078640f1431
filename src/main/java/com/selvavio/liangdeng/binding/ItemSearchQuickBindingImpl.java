/*
 * Keeps a search result row's title view in step with a SearchResultViewModel. Setting the view
 * model, directly or through setVariable id 1, registers it for property callbacks, marks bit 0x2
 * and asks for a rebind. Observable callbacks come back through onFieldChange and set their own
 * bit. executeBindings then takes and clears the bits under the lock, rereads only what those bits
 * cover, re-registers the highlight observable and pushes the click listener and highlighted text
 * to the title view.
 */
package com.selvavio.liangdeng.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a search result row. Bits: 0x1 is the highlight observable (local field 0), 0x2 the view
 * model, and 0x4 a full rebind.
 */
public class ItemSearchQuickBindingImpl extends ItemSearchQuickBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null because the layout has no included layouts and no views located by id, so
        // both mapped slots come from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;

    // Bit set of pending binding updates; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    public ItemSearchQuickBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2
                , sIncludes, sViewsWithIds));
    }

    private ItemSearchQuickBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root
            , Object[] bindings) {
        // Two local fields, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Once mapBindings has filled the array the binding tag is no longer needed, so it is
        // cleared.
        this.rootLayout.setTag(null);
        // Cleared like the root, although the field lives in the base class.
        this.titleView.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets 0x4 and asks for the first pass, so the title view is written once even if no view
        // model is ever set. With none, it gets null text and no listener.
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets the bit. Other property ids return false and cause no rebind.
     */
    private boolean onViewModelChanged(@NonNull com.selvavio.liangdeng.module.search.viewmodel.SearchResultViewModel viewModel_0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 lies in both the 0x6 and 0x7 masks, so the next pass rereads both the
                // click listener and the highlight observable.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextChanged(@NonNull ObservableField<Spanned> text_1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 lies only in the 0x7 mask, so the text is rewritten but the listener is
                // left alone. For example, 0x1 & 0x6 = 0.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout takes. Anything else returns false and changes
        // nothing.
        if (1 == variableId) {
            setViewModel((com.selvavio.liangdeng.module.search.viewmodel.SearchResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the view model as local field 1, sets 0x2 and schedules a rebind. Null is allowed.
     */
    public void setViewModel(@Nullable com.selvavio.liangdeng.module.search.viewmodel.SearchResultViewModel ViewModel) {
        // Slot 1 now listens to the new model and no longer to the previous one. Null only
        // unregisters.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the highlight observable that executeBindings registers, and slot 1 is
                // the view model registered in setViewModel.
                return onTextChanged((ObservableField<Spanned>) object, fieldId);
            case 1:
                return onViewModelChanged((com.selvavio.liangdeng.module.search.viewmodel.SearchResultViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so changes flagged during this pass carry
        // over to the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both default to null, so a missing view model or highlight clears the listener and the
        // text rather than keeping old values.
        android.view.View.OnClickListener vmOnClick = null;
        Spanned vmHighlightGet = null;

        com.selvavio.liangdeng.module.search.viewmodel.SearchResultViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 = 0x4 | 0x2. The listener is not observed, so it is reread only on a new view
            // model or a full rebind.
            if ((dirtyFlags & 0x6L) != 0) {
                // read vm.clickListener
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    vmOnClick = viewModel.getClickListener();
                }
            }
            // 0x7 equals the outer mask, so this branch runs whenever the outer one does.
            if ((dirtyFlags & 0x7L) != 0) {
                // read vm.highlight
                boolean hasViewModel = viewModel != null;
                ObservableField<Spanned> vmObj = null;
                if (hasViewModel) {
                    vmObj = viewModel.getHighlight();
                }
                // Points local field 0 at the current observable, or drops it when that is null.
                updateRegistration(0, vmObj);
                if (vmObj != null) {
                    vmHighlightGet = vmObj.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs on 0x2 or 0x4 only. With dirtyFlags 0x1 the test gives 0 and the listener
            // already on the view stays.
            titleView.setOnClickListener(vmOnClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The Spanned is passed as text, so its highlight spans stay on the view.
            TextViewBindingAdapter.setText(this.titleView,
                    vmHighlightGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x4 alone is enough because every mask includes it.
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
