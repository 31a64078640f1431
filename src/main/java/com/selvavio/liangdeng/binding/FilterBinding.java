/*
 * Binds a ConfirmCancelItemState to a frame layout: the item's cancel and confirm click listeners
 * go onto two option text views, and three text views get ViewHelper.setOutline. Dirty bits drive
 * the work: 0x1 is set when a model is set or the observed item reports field 0, and 0x2 is set by
 * invalidateAll. executeBindings copies and clears the bits under the lock, then applies only the
 * steps those bits select.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welridor.video.R;
import com.selvavio.liangdeng.module.home.viewmodel.ConfirmCancelItemState;
import com.google.android.flexbox.FlexboxLayout;
import com.draroro.frame.image.ViewHelper;

public class FilterBinding extends OtherFilterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three ids fill slots 6 to 8 of the bindings array, the views handed to the
        // superclass constructor.
        sViewsWithIds.put(R.id.radioLayout1, 6);
        sViewsWithIds.put(R.id.radioLayout2, 7);
        sViewsWithIds.put(R.id.optionLayout, 8);
    }
    // views
    private final FrameLayout rootLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView valueText;
    private final TextView firstOption;
    private final TextView secondOption;

    public FilterBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 9 slots: 0 to 5 from views tagged in the layout, and 6 to 8 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observed slot, id 0, that setModel registers
        // the item into.
        super(bindingComponent, root, 1
            , (FlexboxLayout) bindings[8]
            , (RadioGroup) bindings[6]
            , (RadioGroup) bindings[7]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);
        this.firstOption = (TextView) bindings[4];
        this.firstOption.setTag(null);
        this.secondOption = (TextView) bindings[5];
        this.secondOption.setTag(null);
        setRootTag(root);
        // Queues the first binding pass with the full-invalidate bit.
        invalidateAll();
    }
    /**
     * Bit 0x1 means the item changed and 0x2 means full invalidate. It starts at -1 until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet a pending 0x1 loses nothing, because the 0x3 mask
                // in executeBindings still rebinds the listeners.
                mDirtyFlags = 0x2L;
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered in setModel. Any other id reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeItem((ConfirmCancelItemState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ConfirmCancelItemState ConfirmCancelItemState, int fieldId) {
        // Only field id 0 marks the item dirty. Any other field id returns false and schedules no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted. Other ids return false and leave the model
        // unchanged.
        if (1 == variableId) {
            setModel((ConfirmCancelItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ConfirmCancelItemState Item) {
        // Registers the new item in local slot 0, so its change notices reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change arriving mid-pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmCancelItemState item = mItem;
        android.view.View.OnClickListener itemCancelClickListener = null;
        android.view.View.OnClickListener itemConfirmClickListener = null;

        // With a null item both listeners stay null, so the two option views lose their click
        // handlers.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.cancelClickListener
                    itemCancelClickListener = item.getCancelClickListener();
                    // read item.confirmClickListener
                    itemConfirmClickListener = item.getConfirmClickListener();
                }
        }
        // Runs only on a full invalidate. After construction the flags are 0x2, so the outline is
        // applied, while a later setModel leaves only 0x1 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewHelper.setOutline(this.titleText, true);
            ViewHelper.setOutline(this.subtitleText, true);
            ViewHelper.setOutline(this.valueText, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, with flags 0x1 from setModel, 0x1 & 0x3 is nonzero, so both listeners
            // are re-read and reattached.
            this.firstOption.setOnClickListener((android.view.View.OnClickListener)(itemCancelClickListener));
            this.secondOption.setOnClickListener((android.view.View.OnClickListener)(itemConfirmClickListener));
        }
    }
}
