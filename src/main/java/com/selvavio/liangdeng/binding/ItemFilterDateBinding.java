/*
 * Binds one ToggleItemState to a single CheckedTextView with one coarse dirty bit. setItem,
 * onFieldChange and invalidateAll all set bit 1, and executeBindings ignores the bits and redraws
 * text, check state and listener from scratch. setItem watches the item through slot 0, while each
 * pass re-registers slots 1 to 3 on the item's current title, subtitle and selected fields. A
 * change to any of them therefore comes back through onFieldChange and schedules another full
 * pass.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvavio.liangdeng.module.home.viewmodel.ToggleItemState;

/** item_filter_date: the root shows title over subtitle, is checked by selected and clicks through clickListener. Local ids: 0 item, 1 title, 2 subtitle, 3 selected. */
public class ItemFilterDateBinding extends ViewDataBinding {
    private final CheckedTextView mboundView0;
    private ToggleItemState mItem;
    private long mDirtyFlags = -1L;

    public ItemFilterDateBinding(DataBindingComponent bindingComponent, View root) {
        // Only the root view is mapped, and the private constructor reads it from index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemFilterDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are reserved for only one view: one for the item and three for its
        // fields.
        super(bindingComponent, root, 4);
        this.mboundView0 = (CheckedTextView) bindings[0];
        this.mboundView0.setTag(null);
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
            // Every slot and every property id counts as a change, so even unrelated property
            // notifications cause a full rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setItem((ToggleItemState) variable);
        return true;
    }

    public void setItem(ToggleItemState item) {
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are only cleared, never read, because every bit means the same thing here.
            mDirtyFlags = 0;
        }
        ToggleItemState item = mItem;
        ObservableField<String> title = item != null ? item.getTitle() : null;
        ObservableField<String> subtitle = item != null ? item.getSubtitle() : null;
        ObservableBoolean selected = item != null ? item.getSelected() : null;
        updateRegistration(1, title);
        updateRegistration(2, subtitle);
        updateRegistration(3, selected);
        String sub = subtitle != null ? subtitle.get() : null;
        String text = title != null ? title.get() : null;
        // The subtitle is added on a second line only when it is non-empty. Title A with subtitle
        // B shows A and B on two lines, and a null or empty subtitle shows just A.
        TextViewBindingAdapter.setText(mboundView0, sub == null || sub.isEmpty() ? text : text + "\n" + sub);
        // A missing item or selected field leaves the view unchecked.
        mboundView0.setChecked(selected != null && selected.get());
        mboundView0.setOnClickListener(item != null ? item.getClickListener() : null);
    }
}
