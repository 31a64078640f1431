/*
 * Binds a delete-account dialog to one SettingItemViewModel, watching the model and its title,
 * hint, subtitle and checked fields as local fields 0 to 4. Any notification from these sets bit
 * 0x1 and requests a rebind. executeBindings then re-reads and re-registers every field and
 * rewrites all four bound views. The code input is two-way: its text watcher copies edits back
 * into the hint field, which notifies and starts the next pass.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welridor.video.R;
import com.selvavio.liangdeng.module.setting.viewmodel.SettingItemViewModel;

/**
 * dialog_delete_account: b1 title (the masked account), b2 code input two-way with hint, b3 send-code
 * text=subtitle, enabled=checked, onClick=onBackClick, b4 confirm onClick=onItemClick; layout holds
 * the captcha slider. Local ids: 0 model, 1 title, 2 hint, 3 subtitle, 4 checked.
 */
public class DialogDeleteAccountBinding extends ViewDataBinding {
    /**
     * Only the layout container is found by id, in slot 5; slots 1 to 4 are the bound views and 0
     * is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 5);
    }
    public final FrameLayout layout;
    private final TextView mboundView1;
    private final EditText mboundView2;
    private final TextView mboundView3;
    private final View mboundView4;
    private SettingItemViewModel mXmlmodel;
    private long mDirtyFlags = -1L;
    /**
     * Reads mXmlmodel when the text changes, not when it is attached, so a later setXmlmodel needs
     * no re-attach; with no model the edit is not stored.
     */
    private final InverseBindingListener mboundView2TextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            SettingItemViewModel model = mXmlmodel;
            if (model != null) {
                model.getHint().set(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };

    public DialogDeleteAccountBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogDeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.layout = (FrameLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 marks data and 0x2 the full pass that also attaches the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Every local id and property change is treated alike: it marks 0x1 and reports true, since
     * executeBindings rebinds everything anyway.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        setXmlmodel((SettingItemViewModel) variable);
        return true;
    }

    public void setXmlmodel(SettingItemViewModel xmlmodel) {
        updateRegistration(0, xmlmodel);
        this.mXmlmodel = xmlmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Registers the field before reading it so its later set calls reach onFieldChange; a null
     * field unregisters the slot and yields null text.
     */
    private String read(int localFieldId, ObservableField<String> field) {
        updateRegistration(localFieldId, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The dirty bits gate only the watcher; every other view is rewritten on each pass. For
        // example, typing in mboundView2 sets hint, which notifies local field 2, sets 0x1 and
        // leads here to setText with the same string, which the adapter skips because the content
        // is unchanged.
        SettingItemViewModel m = mXmlmodel;
        TextViewBindingAdapter.setText(mboundView1, read(1, m != null ? m.getTitle() : null));
        TextViewBindingAdapter.setText(mboundView2, read(2, m != null ? m.getHint() : null));
        TextViewBindingAdapter.setText(mboundView3, read(3, m != null ? m.getSubtitle() : null));
        ObservableBoolean checked = m != null ? m.getChecked() : null;
        updateRegistration(4, checked);
        // A null model or a null checked field leaves the send-code text disabled.
        mboundView3.setEnabled(checked != null && checked.get());
        mboundView3.setOnClickListener(m != null ? m.getOnBackClick() : null);
        mboundView4.setOnClickListener(m != null ? m.getOnItemClick() : null);
        // 0x2 is the full rebind that attaches the inverse listener once.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(mboundView2, null, null, null, mboundView2TextAttrChanged);
        }
    }
}
