/*
 * Binds an IconItemState to a four-view item, with one dirty bit for every event. setItem,
 * onFieldChange and invalidateAll all set bit 1, and executeBindings clears it and rebinds every
 * view each time. The read helper re-registers a slot on the current field and returns its value,
 * so each pass moves observers to whatever fields the item now holds. Slot 0 watches the item
 * itself, and slots 1 to 3 watch its title, subtitle and caption.
 */
package com.selvavio.liangdeng.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welridor.video.R;
import com.selvavio.liangdeng.module.home.viewmodel.IconItemState;
import com.draroro.frame.image.ViewHelper;

/** item_home_course, read as in ItemHomeHsBindingImpl: b1 image from title, b2 subtitle, b3 caption; root clicks through clickListener. */
public class ItemHomeCourseBinding extends ViewDataBinding {
    private final View mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private IconItemState mItem;
    private long mDirtyFlags = -1L;

    public ItemHomeCourseBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for four views, which the private constructor reads back at indexes
        // 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemHomeCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        // Any slot or property id marks the whole item dirty.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setItem((IconItemState) variable);
        return true;
    }

    public void setItem(IconItemState item) {
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 matches the only id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Registration happens before the read, so the slot follows the field whose value is about to
     * be shown. A null field clears the slot and yields null.
     */
    private String read(int localFieldId, ObservableField<String> field) {
        updateRegistration(localFieldId, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        IconItemState item = mItem;
        String image = read(1, item != null ? item.getTitle() : null);
        String name = read(2, item != null ? item.getSubtitle() : null);
        String caption = read(3, item != null ? item.getCaption() : null);
        // The placeholder is the R.color._F5F5F5 color resource turned into a drawable, looked up
        // through the image view's context.
        ViewHelper.loadImage(mboundView1, image,
                Converters.convertColorToDrawable(getColorFromResource(mboundView1, R.color._F5F5F5)), null, 4, null);
        TextViewBindingAdapter.setText(mboundView2, name);
        TextViewBindingAdapter.setText(mboundView3, caption);
        // With no item, the root's listener is set to null, removing any earlier handler.
        mboundView0.setOnClickListener(item != null ? item.getClickListener() : null);
    }
}
