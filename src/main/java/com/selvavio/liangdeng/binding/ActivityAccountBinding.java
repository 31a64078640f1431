/*
 * Binds the account screen layout to a SettingViewModel: the root LinearLayout holds an included
 * light centered title bar and two rows whose click listeners come from the view model. Setting
 * the item, or a whole-item change, marks dirty bit 0x1 and invalidateAll marks 0x2.
 * executeBindings consumes both bits to reassign the forgot-password and reset-account listeners,
 * then rebinds the included title bar. Pending state, invalidation and the lifecycle owner are all
 * forwarded to the title bar binding.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welridor.video.R;
import com.selvavio.liangdeng.module.setting.viewmodel.SettingViewModel;

public class ActivityAccountBinding extends SettingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 to 2 are the tagged LinearLayouts, and slot 3 receives the binding
        // of the title bar layout included inside slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_titlebar_center_light"}, new int[]{3}, new int[]{R.layout.layout_titlebar_center_light});
        // No views are mapped by id, so only tagged views and the include fill the slots.
        sViewsWithIds = null;
    }

    // views
    private long mDirtyFlags = -1L;

    private final TitlebarCenterLightBinding includedTitleBar;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;

    private final LinearLayout mboundView2;

    public ActivityAccountBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the four-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, the SettingViewModel registered in setItem.
        super(bindingComponent, root, 1
               );

        includedTitleBar = (TitlebarCenterLightBinding) bindings[3];

        // Makes the included title bar a child of this binding, so its bindings run as part of
        // this one.
        setContainedBinding(this.includedTitleBar);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (LinearLayout) bindings[2];
        mboundView2.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 flags with 0x2, so the first executeBindings sets both listeners
        // even before an item is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included title bar count as pending here too.
        if (includedTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        includedTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the item; any other id is rejected with false.
        if (1 == variableId) {
            setItem((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SettingViewModel Item) {
        // Moves the observation in local slot 0 to the new item, so changes on it arrive in
        // onFieldChange and changes on the old item no longer do.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SettingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SettingViewModel Item, int fieldId) {
        // Only field id 0 marks the item dirty; returning true lets the base class schedule a
        // rebind, while other ids return false and leave the listeners as they are.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel item = this.item;
        View.OnClickListener resetAccountClickListener = null;
        View.OnClickListener forgotPasswordClickListener = null;

        // Mask 0x3 covers both the item bit and the invalidate bit. For example, after setItem the
        // flags are 0x1, 0x1 & 0x3 is nonzero, and both listeners are read again; with a null item
        // they become null, clearing the rows' click handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            resetAccountClickListener = item != null ? item.getOnResetAccountClick() : null;
            forgotPasswordClickListener = item != null ? item.getOnForgotPasswordClick() : null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setOnClickListener(forgotPasswordClickListener);
            mboundView2.setOnClickListener(resetAccountClickListener);
        }
        // The title bar is rebound on every pass, whatever this binding's own flags are.
        executeBindingsOn(includedTitleBar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same lifecycle owner as this binding.
        includedTitleBar.setLifecycleOwner(lifecycleOwner);
    }
}
