/*
 * Binds the settings screen to a SettingViewModel, watching notifyEnabled, the model itself,
 * version and wifiOn as local fields 0 to 3. Each notification sets a dirty bit under the object's
 * lock and requests a rebind. executeBindings then takes and clears the bits, reads only the
 * values those bits cover and pushes them to the rows, label and switch. The included title bar is
 * carried along for invalidation, pending checks, lifecycle and execution. Toggling the switch
 * writes back to wifiOn through an inverse listener, which comes round once more through the same
 * path.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welridor.video.R;
import com.selvavio.liangdeng.module.setting.viewmodel.SettingViewModel;

/**
 * Settings screen binding. Dirty bits: 0x1 notifyEnabled, 0x2 view model, 0x4 version, 0x8 wifiOn,
 * 0x10 full invalidation.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 11 slots, and the title bar include occupies slot 10 of root 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_titlebar_center_light"}, new int[]{10}, new int[]{R.layout.layout_titlebar_center_light});
        // No view is looked up by id; all eleven slots come from mapBindings and the include.
        sViewsWithIds = null;
    }

    // views
    private long mDirtyFlags = -1L;
    private final LinearLayout rowContainer;
    /**
     * Child binding for the title bar; its dirty state is separate and is reached through
     * invalidateAll, hasPendingBindings and executeBindingsOn.
     */
    private final TitlebarCenterLightBinding includedTitleBar;
    private final LinearLayout rowFirst;
    private final View divider;
    private final LinearLayout rowSecond;
    private final LinearLayout rowThird;
    private final LinearLayout rowFourth;
    private final LinearLayout rowFifth;
    private final TextView labelView;
    private final Button logoutButton;

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 11-slot array holds the root at 0, the switch at 1, the views below at 2 to 9 and
        // the title bar at 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, ids 0 to 3, matching the cases in onFieldChange. The switch in
        // bindings[1] is handed to the base class.
        super(bindingComponent, root, 4
                , (SwitchCompat) bindings[1]
                );

        includedTitleBar = (TitlebarCenterLightBinding) bindings[10];

        // Makes this binding the container of the title bar, so the child's rebind requests are
        // routed here.
        setContainedBinding(this.includedTitleBar);
        rowContainer = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, as is done for every mapped view
        // below.
        rowContainer.setTag(null);
        rowFirst = (LinearLayout) bindings[2];
        rowFirst.setTag(null);
        divider = (View) bindings[3];
        divider.setTag(null);
        rowSecond = (LinearLayout) bindings[4];
        rowSecond.setTag(null);
        rowThird = (LinearLayout) bindings[5];
        rowThird.setTag(null);
        rowFourth = (LinearLayout) bindings[6];
        rowFourth.setTag(null);
        rowFifth = (LinearLayout) bindings[7];
        rowFifth.setTag(null);
        labelView = (TextView) bindings[8];
        labelView.setTag(null);
        logoutButton = (Button) bindings[9];
        logoutButton.setTag(null);
        this.switchView.setTag(null);

        setRootTag(root);
        // Starts with the full bit 0x10 so the first executeBindings reads every value and
        // attaches the switch's inverse listener.
        invalidateAll();
    }

    /**
     * Also reports pending work in the title bar, so a caller waiting on this binding sees its
     * child's changes too.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the full-invalidation bit only, then invalidates the included title bar as
            // well.
            mDirtyFlags = 0x10L;
        }
        includedTitleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Only id 1 is accepted and routed through setViewModel; any other id returns false and leaves
     * the model untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SettingViewModel viewModel) {
        // The view model is registered as local field 1 before it is stored. Its notifications
        // then set 0x2.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 is in every mask in executeBindings, so a new model refreshes listeners,
        // visibility, version and the switch in one pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown local ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchChecked((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((SettingViewModel) object, fieldId);
            case 2 :
                return onChangeLabelText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification that ObservableBoolean.set and
     * ObservableField.set send, marks a bit; the three handlers below follow the same rule.
     */
    private boolean onChangeSwitchChecked(ObservableBoolean SwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A model notification with a nonzero property id is ignored; only a whole-model change sets
     * 0x2.
     */
    private boolean onChangeViewModel(SettingViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelText(ObservableField<String> LabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is what the inverse listener's wifiOn.set ends up setting, which closes the two-way
     * loop.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean EnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared together under the lock, so a notification that arrives
            // during this pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean notifyEnabled = null;
        // this.viewModel is read once, so the whole pass uses one model even if setViewModel runs
        // meanwhile; that call sets its own bit for the next pass.
        SettingViewModel viewModel = this.viewModel;
        // This stays false when the view model or its wifiOn field is null, so the switch is then
        // bound unchecked.
        boolean isWifiSpecified = false;
        String version = null;
        View.OnClickListener innerUserAgreementClickListener = null;
        View.OnClickListener innerLogoutClickListener = null;
        View.OnClickListener innerCheckUpdateClickListener = null;
        int rowSecondViewVisibleIfInt = 0;
        View.OnClickListener innerPrivacyClickListener = null;
        View.OnClickListener innerAboutClickListener = null;
        View.OnClickListener innerAccountClickListener = null;
        View.OnClickListener innerWifiSwitchClickListener = null;

        // 0x1f covers all five bits; a pass with none of them set binds nothing here, only the
        // title bar at the end.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Listeners are read only when a view model is present. Otherwise they stay null and
            // every row's listener is cleared below.
            if ((dirtyFlags & 0x12L) != 0 && viewModel != null) {
                    innerAccountClickListener = viewModel.getOnAccountClick();
                    innerPrivacyClickListener = viewModel.getOnPrivacyClick();
                    innerUserAgreementClickListener = viewModel.getOnUserAgreementClick();
                    innerLogoutClickListener = viewModel.getOnLogoutClick();
                    innerCheckUpdateClickListener = viewModel.getOnCheckUpdateClick();
                    innerAboutClickListener = viewModel.getOnAboutClick();
                    innerWifiSwitchClickListener = viewModel.getOnWifiClick();
            }
            // 0x13 is notifyEnabled, view model and full. Replacing the view model re-subscribes
            // local field 0 to the new field.
            if ((dirtyFlags & 0x13L) != 0) {
                    // Passing null to updateRegistration drops the subscription held for local
                    // field 0, so an old model's field stops triggering rebinds.
                    notifyEnabled = viewModel != null ? viewModel.getNotifyEnabled() : null;
                    updateRegistration(0, notifyEnabled);
                    boolean notifyEnabledAttrBooleanGet = false;
                    if (notifyEnabled != null) {
                        notifyEnabledAttrBooleanGet = notifyEnabled.get();
                    }
                        if((dirtyFlags & 0x13L) != 0) {
                            if(notifyEnabledAttrBooleanGet) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                // 0 is View.VISIBLE and 8 is View.GONE. A null field counts as false, so the
                // dependent views are hidden.
                rowSecondViewVisibleIfInt = notifyEnabledAttrBooleanGet ? 0 : 8;
            }
            // 0x16 is version, view model and full. A null field leaves version null for the
            // label.
            if ((dirtyFlags & 0x16L) != 0) {
                    ObservableField<String> versionField = viewModel != null ? viewModel.getVersion() : null;
                    // Re-registers local field 2 so later version changes set 0x4; with no model
                    // this drops the old subscription.
                    updateRegistration(2, versionField);
                    if (versionField != null) {
                        version = versionField.get();
                    }
            }
            // 0x1A is wifiOn, view model and full.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // Example: toggling wifiOn sets only 0x8, so only this branch and the
                    // setChecked below run, and the other views keep their values.
                    ObservableBoolean wifiOn = viewModel != null ? viewModel.getWifiOn() : null;
                    updateRegistration(3, wifiOn);
                    if (wifiOn != null) {
                        isWifiSpecified = wifiOn.get();
                    }
            }
        }

        // Rows map to listeners in layout order: first about, second account, third user
        // agreement, fourth privacy, fifth check update; the button gets logout and the switch
        // gets wifi.
        if ((dirtyFlags & 0x12L) != 0) {
            this.rowFirst.setOnClickListener(innerAboutClickListener);
            this.rowSecond.setOnClickListener(innerAccountClickListener);
            this.rowThird.setOnClickListener(innerUserAgreementClickListener);
            this.rowFourth.setOnClickListener(innerPrivacyClickListener);
            this.rowFifth.setOnClickListener(innerCheckUpdateClickListener);
            this.logoutButton.setOnClickListener(innerLogoutClickListener);
            this.switchView.setOnClickListener(innerWifiSwitchClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The divider, the second row and the logout button always share one visibility.
            // Changing one alone would break that grouping.
            this.divider.setVisibility(rowSecondViewVisibleIfInt);
            this.rowSecond.setVisibility(rowSecondViewVisibleIfInt);
            this.logoutButton.setVisibility(rowSecondViewVisibleIfInt);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // For example, a version change sets only 0x4, so the label is rewritten while
            // listeners and visibility stay as they were.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, version);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The adapter calls setChecked only when the state differs, so the echo of a toggle
            // written back by onCheckedChangeListener stops here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, isWifiSpecified);
        }
        // The inverse listener is attached only on a full invalidation. It reads this.viewModel
        // when the switch changes, so a later view-model swap needs no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, null, onCheckedChangeListener);
        }
        // The title bar is rebound on every pass regardless of this screen's bits.
        executeBindingsOn(includedTitleBar);
    }

    /**
     * Forwards the owner to the title bar so both bindings observe with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Writes the switch state back into viewModel.wifiOn. That set notifies local field 3, sets
     * 0x8 and schedules a rebind that pushes the same value back to the switch.
     */
    private InverseBindingListener onCheckedChangeListener = new InverseBindingListener(){

        @Override
        public void onChange() {
            // write the switch state back to viewModel.wifiOn
            boolean checked = switchView.isChecked();
            SettingViewModel viewModel = ActivitySettingBindingImpl.this.viewModel;
            // With no view model or no wifiOn field, the toggle is not written anywhere.
            if (viewModel != null) {
                ObservableBoolean wifiOn = viewModel.getWifiOn();
                if (wifiOn != null) {
                    wifiOn.set(checked);
                }
            }
        }
    };
}
