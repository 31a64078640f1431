/*
 * Binds one teacher row. setItem stores a TeacherItemState and asks for a rebind. executeBindings
 * then reads each of the item's observable string fields and registers each one as local field 1
 * to 13, so a later change to any of them re-runs the whole binding. A missing or null value reads
 * as "", which blanks the name and title, hides the keyword and price labels, and leaves the
 * avatar on its placeholder colour. The two click listeners come straight from the item and are
 * removed when there is no item.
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
import com.selvavio.liangdeng.module.home.model.TeacherItemState;
import com.draroro.frame.image.ViewHelper;

/**
 * item_teacher_advisory: b1 avatar img, b2 name, b3 title, b4 rate/serviceNum/serviceTime, b5-b8
 * keyword1-4 (gone when empty), b9 minPrice, b10 minPhonePrice, b11 minVideoPrice (gone when empty),
 * b12 onButtonClick; the root clicks through onItemClick. Local id 0 is the item, 1-13 its fields.
 */
public class ItemTeacherAdvisoryBinding extends ViewDataBinding {
    /**
     * Holds the 13 bound views in mapBindings order. Index 0 is the root, which gets onItemClick,
     * and index 12 gets onButtonClick.
     */
    private final View[] views = new View[13];
    private TeacherItemState mItem;
    /**
     * One dirty bit covers everything: any change sets 0x1, and executeBindings rewrites every
     * view, so there is no per-field tracking to keep in step. Starting at -1 makes
     * hasPendingBindings true before the first bind.
     */
    private long mDirtyFlags = -1L;

    public ItemTeacherAdvisoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }
    private ItemTeacherAdvisoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 14 local field slots: slot 0 for the item itself and slots 1 to 13 for the
        // observable fields that read registers.
        super(bindingComponent, root, 14);
        for (int i = 0; i < 13; i++) {
            views[i] = (View) bindings[i];
            // mapBindings finds the bound views through their layout tags, and those tags are
            // cleared once the views are captured.
            views[i].setTag(null);
        }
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
            // Whatever slot reported the change, the same single bit is set and true is returned,
            // so the framework schedules a full rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 (the item) is accepted. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (1 != variableId) {
            return false;
        }
        // The cast throws ClassCastException when variable 1 holds some other type; null passes
        // through and clears the row.
        setItem((TeacherItemState) variable);
        return true;
    }

    public void setItem(TeacherItemState item) {
        // Registering slot 0 moves the observer from the previous item to the new one; a null item
        // only unregisters.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    private String read(int localFieldId, ObservableField<String> field) {
        // Registration runs on every bind, so when the item is replaced, slot N follows the new
        // item's field. A null field or a null value becomes "", so the summary line still builds,
        // just with an empty gap.
        updateRegistration(localFieldId, field);
        String value = field != null ? field.get() : null;
        return value != null ? value : "";
    }

    /** Sets the text, hiding the view when the value is empty. */
    private void setOptional(int slot, String value, String text) {
        TextViewBindingAdapter.setText((TextView) views[slot], text);
        // Visibility follows value rather than text, because text carries a prefix. A blank
        // minPhonePrice still yields the non-empty label "语音 ¥", but the view is hidden.
        views[slot].setVisibility(value.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before anything is read, so a field change that arrives during
            // this pass sets the bit again and triggers another bind instead of being lost.
            mDirtyFlags = 0;
        }
        TeacherItemState m = mItem;
        // With no item, every read yields "" and both click listeners are removed, leaving a blank
        // row that does not respond to clicks.
        boolean n = m == null;
        String img = read(1, n ? null : m.getImg());
        TextViewBindingAdapter.setText((TextView) views[2], read(2, n ? null : m.getName()));
        TextViewBindingAdapter.setText((TextView) views[3], read(3, n ? null : m.getTitle()));
        // For example, rate "98%", serviceNum "120" and serviceTime "300h" produce "好评率 98% · 服务
        // 120 次 · 300h".
        TextViewBindingAdapter.setText((TextView) views[4], "好评率 " + read(4, n ? null : m.getRate())
                + " · 服务 " + read(5, n ? null : m.getServiceNum()) + " 次 · " + read(6, n ? null : m.getServiceTime()));
        String k1 = read(7, n ? null : m.getKeyword1());
        String k2 = read(8, n ? null : m.getKeyword2());
        String k3 = read(9, n ? null : m.getKeyword3());
        String k4 = read(10, n ? null : m.getKeyword4());
        setOptional(5, k1, k1);
        setOptional(6, k2, k2);
        setOptional(7, k3, k3);
        setOptional(8, k4, k4);
        String price = read(11, n ? null : m.getMinPrice());
        String phone = read(12, n ? null : m.getMinPhonePrice());
        String video = read(13, n ? null : m.getMinVideoPrice());
        setOptional(9, price, "¥" + price + " 起");
        setOptional(10, phone, "语音 ¥" + phone);
        setOptional(11, video, "视频 ¥" + video);
        // The avatar placeholder is a colour drawable made from the _F5F5F5 colour resource. An
        // empty img string is still handed to the loader.
        ViewHelper.loadImage((ImageView) views[1], img,
                Converters.convertColorToDrawable(getColorFromResource(views[1], R.color._F5F5F5)), true, null, null);
        views[0].setOnClickListener(n ? null : m.getOnItemClick());
        views[12].setOnClickListener(n ? null : m.getOnButtonClick());
    }
}
