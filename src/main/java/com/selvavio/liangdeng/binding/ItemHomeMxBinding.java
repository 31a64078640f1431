/*
 * Binds one IconItemState to a card with a cover image, an icon, two text lines and a click target
 * on the root. setItem stores the state and registers it in slot 0. executeBindings then reads
 * title, subtitle, summary and icon and registers each one in slots 1 to 4, so a change to any of
 * them comes back through onFieldChange. A single dirty bit stands for everything, so any change
 * redraws every view on the pass that requestRebind schedules.
 */
package com.selvavio.liangdeng.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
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

/** item_home_mx, read as in ItemHomeHsBindingImpl: cover image from title, b2 flag from icon, b3 summary, b4 subtitle; HomeFragment sizes cover and bgDark. */
public class ItemHomeMxBinding extends ViewDataBinding {
    /**
     * Maps view ids that have no binding expression to their index in the mapBindings array.
     * bgDark is found by id and lands at index 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgDark, 5);
    }
    public final ImageView cover;
    public final View bgDark;
    private final View mboundView0;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private IconItemState mItem;
    private long mDirtyFlags = -1L;

    public ItemHomeMxBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-entry array: indices 0 to 4 come from layout tags and index 5
        // comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemHomeMxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots: 0 item, 1 title, 2 subtitle, 3 summary, 4 icon.
        super(bindingComponent, root, 5);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.cover = (ImageView) bindings[1];
        this.cover.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // bgDark was found by id rather than by a binding tag, so its tag is left alone and no
        // expression writes to it.
        this.bgDark = (View) bindings[5];
        setRootTag(root);
        // Queues the first bind. Without it the views would keep their layout defaults until
        // setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value is enough, because executeBindings never tests which bits are set.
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
            // Every slot and every fieldId set the same bit and return true, so any notification
            // from the item or its fields leads to a full rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is accepted. The cast throws ClassCastException if the value is not
        // an IconItemState.
        if (1 != variableId) {
            return false;
        }
        setItem((IconItemState) variable);
        return true;
    }

    public void setItem(IconItemState item) {
        // Registering before storing moves observation from the previous item to this one. A null
        // item only drops the old registration.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the same id setVariable takes.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Registers field in the given slot and returns its current value, or null when the field is
     * null. Registering null clears the slot.
     */
    private String read(int localFieldId, ObservableField<String> field) {
        updateRegistration(localFieldId, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the reads, so a change that arrives during this pass
            // sets the bit again and schedules another bind.
            mDirtyFlags = 0;
        }
        IconItemState item = mItem;
        // The title string is the image source for cover. The subtitle and summary feed the two
        // text views.
        String image = read(1, item != null ? item.getTitle() : null);
        String name = read(2, item != null ? item.getSubtitle() : null);
        String duration = read(3, item != null ? item.getSummary() : null);
        // The icon field is registered in slot 4, but its drawable is read directly below. With no
        // item the icon view is set to null.
        ObservableField<Drawable> icon = item != null ? item.getIcon() : null;
        updateRegistration(4, icon);
        // The third argument is a drawable built from the color resource R.color._F5F5F5, looked
        // up through the cover view.
        ViewHelper.loadImage(cover, image,
                Converters.convertColorToDrawable(getColorFromResource(cover, R.color._F5F5F5)), null, 4, null);
        mboundView2.setImageDrawable(icon != null ? icon.get() : null);
        // mboundView3 shows the summary and mboundView4 shows the subtitle. A null string clears
        // either view.
        TextViewBindingAdapter.setText(mboundView3, duration);
        TextViewBindingAdapter.setText(mboundView4, name);
        // A null listener, for example when no item is set, removes any earlier click handler from
        // the root.
        mboundView0.setOnClickListener(item != null ? item.getClickListener() : null);
    }
}
