/*
 * Keeps a login form and a LoginViewModel in step in both directions. When a model observable
 * notifies, onFieldChange sets a bit in mDirtyFlags and the base class schedules executeBindings.
 * That pass snapshots and clears the bits, re-reads only the affected fields, re-registers
 * observers and pushes text, checked state, visibility and click handlers to the views. User edits
 * flow back through four inverse listeners, which write a view's current text or checked state
 * into a view-model field. mDirtyFlags is the shared state and is always read and written under
 * the binding's own lock.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.welridor.video.R;
import com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel;
import com.draroro.frame.image.ViewHelper;
import com.draroro.frame.widget.ClearEditText;

/**
 * Binds the login layout to a LoginViewModel. Dirty bits: 0x1 is the view model, and 0x2 to 0x40
 * are the observables registered under local ids 1 to 6, so each bit is 1 << localFieldId. 0x80
 * requests a full rebind.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    /**
     * Slot 1 hosts an included title bar layout, and its binding is stored in slot 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry no binding expression but are still needed to their slots. Only
     * R.id.layout is listed, at slot 14.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    private final FrameLayout rootLayout;
    private final LinearLayout contentLayout;
    private final Button loginButton;
    /**
     * This holds the included layout's binding object, not a view, so invalidation, lifecycle
     * owner and execution are forwarded to it by hand.
     */
    private final TitlebarCenterLightBinding titleBar;
    /**
     * Its visibility is the opposite of loginButton's, both driven by nickname, and qqEnabled
     * separately switches it on and off.
     */
    private final Button codeButton;
    private final TextView registerText;
    private final TextView agreementText;
    /**
     * The text adapters take a TextView, so ClearEditText must be one for these calls to compile.
     */
    private final ClearEditText phoneInput;
    private final ClearEditText passwordInput;
    private final ClearEditText codeInput;
    private final LinearLayout extraLayout;
    private final CheckBox agreeCheckBox;
    private final TextView forgetText;
    private final TextView helpText;
    // inverse binding listeners that write edited values back into the view model
    private InverseBindingListener phoneCallback = new InverseBindingListener() {
        // Copies phoneInput's current text into the view model's password field. executeBindings
        // fills phoneInput from that same field, so the box and the field mirror each other.
        @Override
        public void onChange() {
            String f = TextViewBindingAdapter.getTextString(ActivityRegisterBindingImpl.this.phoneInput);
            LoginViewModel loginViewModel = ActivityRegisterBindingImpl.this.mViewModel;
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.password
            ObservableField<String> loginViewModelPassword = null;
            // loginViewModel.password != null
            boolean loginViewModelPasswordJavaLangObjectNull = false;


            // Both checks must pass. If either the view model or its field is null, the edited
            // value is dropped silently.
            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {




                // The field is fetched on every edit, so a password field that was replaced on the
                // model still receives the value.
                loginViewModelPassword = loginViewModel.getPassword();

                loginViewModelPasswordJavaLangObjectNull = (loginViewModelPassword) != (null);
                if (loginViewModelPasswordJavaLangObjectNull) {

                    loginViewModelPassword.set(f);
                }
            }
        }
    };
    /**
     * Reads passwordInput and stores the text in the view model's verifyCode field, which is the
     * field executeBindings shows in passwordInput.
     */
    private InverseBindingListener accountCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String f = TextViewBindingAdapter.getTextString(ActivityRegisterBindingImpl.this.passwordInput);
            LoginViewModel loginViewModel = ActivityRegisterBindingImpl.this.mViewModel;
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.verifyCode
            ObservableField<String> loginViewModelVerifyCode = null;
            // loginViewModel.verifyCode != null
            boolean loginViewModelVerifyCodeJavaLangObjectNull = false;


            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {




                // The null rule is the same as in phoneCallback: without a model or a verifyCode
                // field, the typed text is not stored anywhere.
                loginViewModelVerifyCode = loginViewModel.getVerifyCode();

                loginViewModelVerifyCodeJavaLangObjectNull = (loginViewModelVerifyCode) != (null);
                if (loginViewModelVerifyCodeJavaLangObjectNull) {

                    loginViewModelVerifyCode.set(f);
                }
            }
        }
    };
    /**
     * Reads codeInput and stores the text in inviteCode, which is the field executeBindings shows
     * in codeInput.
     */
    private InverseBindingListener codeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String f = TextViewBindingAdapter.getTextString(ActivityRegisterBindingImpl.this.codeInput);
            LoginViewModel loginViewModel = ActivityRegisterBindingImpl.this.mViewModel;
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.inviteCode
            ObservableField<String> loginViewModelInviteCode = null;
            // loginViewModel.inviteCode != null
            boolean loginViewModelInviteCodeJavaLangObjectNull = false;


            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {




                loginViewModelInviteCode = loginViewModel.getInviteCode();

                loginViewModelInviteCodeJavaLangObjectNull = (loginViewModelInviteCode) != (null);
                if (loginViewModelInviteCodeJavaLangObjectNull) {

                    loginViewModelInviteCode.set(f);
                }
            }
        }
    };
    /**
     * Reads the checked state instead of text, with the same null rule as the text listeners.
     */
    private InverseBindingListener checkCallback = new InverseBindingListener() {
        // Stores the checkbox state in the view model's loading field. That is the same field
        // setChecked reads in executeBindings, so ticking the box and changing loading stay
        // mirrored.
        @Override
        public void onChange() {
            boolean f = ActivityRegisterBindingImpl.this.agreeCheckBox.isChecked();
            LoginViewModel loginViewModel = ActivityRegisterBindingImpl.this.mViewModel;
            // loginViewModel != null
            boolean loginViewModelJavaLangObjectNull = false;
            // loginViewModel.loading
            ObservableBoolean loginViewModelAgreement = null;
            // loginViewModel.loading != null
            boolean loginViewModelAgreementJavaLangObjectNull = false;


            loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelJavaLangObjectNull) {




                // Writing loading makes it notify under local id 4, which sets 0x10 and schedules
                // a pass that re-reads loading and sets the checkbox. setChecked then finds the
                // state already matching.
                loginViewModelAgreement = loginViewModel.getLoading();

                loginViewModelAgreementJavaLangObjectNull = (loginViewModelAgreement) != (null);
                if (loginViewModelAgreementJavaLangObjectNull) {

                    loginViewModelAgreement.set(f);
                }
            }
        }
    };

    /**
     * This is the public entry point. mapBindings walks the root's tagged views into a 15-slot
     * array, and the private constructor then sorts that array into typed fields.
     */
    public ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the slot count: views 0 to 12, the included title bar at 13, and the id-only view
        // at 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type expected there. If a layout puts a different view in a
     * slot, construction fails with ClassCastException.
     */
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observables this binding can register, local ids 0 to 6.
        super(bindingComponent, root, 7
            , (FrameLayout) bindings[14]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Each mapped view's binding tag is cleared once it is located, and setRootTag then ties
        // the root to this binding.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.loginButton = (Button) bindings[10];
        this.loginButton.setTag(null);
        // No setTag(null) follows, because slot 13 holds a binding object rather than a tagged
        // view.
        this.titleBar = (TitlebarCenterLightBinding) bindings[13];
        // Registering the included binding makes its pending work and lifecycle follow this one.
        setContainedBinding(this.titleBar);
        this.codeButton = (Button) bindings[11];
        this.codeButton.setTag(null);
        this.registerText = (TextView) bindings[12];
        this.registerText.setTag(null);
        this.agreementText = (TextView) bindings[2];
        this.agreementText.setTag(null);
        this.phoneInput = (ClearEditText) bindings[3];
        this.phoneInput.setTag(null);
        this.passwordInput = (ClearEditText) bindings[4];
        this.passwordInput.setTag(null);
        this.codeInput = (ClearEditText) bindings[5];
        this.codeInput.setTag(null);
        this.extraLayout = (LinearLayout) bindings[6];
        this.extraLayout.setTag(null);
        this.agreeCheckBox = (CheckBox) bindings[7];
        this.agreeCheckBox.setTag(null);
        this.forgetText = (TextView) bindings[8];
        this.forgetText.setTag(null);
        this.helpText = (TextView) bindings[9];
        this.helpText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    static {
        // The three arrays are parallel, one entry per include: the tag name, the target slot, and
        // the layout resource to inflate.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            1
            , new String[] {"layout_titlebar_center_light"}
            , new int[] {13}
            , new int[] {R.layout.layout_titlebar_center_light});
        sViewsWithIds = new SparseIntArray();
        // R.id.layout has no expression but is kept in slot 14 so it can be passed to the base
        // class.
        sViewsWithIds.put(R.id.layout, 14);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough, because every mask tested in executeBindings includes it,
                // so all views rebind.
                mDirtyFlags = 0x80L;
        }
        // The included title bar keeps separate flags, so it must be invalidated on its own.
        titleBar.invalidateAll();
        // requestRebind schedules the pass rather than running it, so several invalidations before
        // the next frame collapse into a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are read under the same lock that the change handlers write under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        // The method returns false only when this binding's bits are all clear and the title bar
        // reports nothing pending.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration. Each handler below marks
        // only fieldId 0, a whole-object change. Other property ids return false and cause no
        // rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((LoginViewModel) object, fieldId);
        // Go by the ids rather than the handler names. As registered in executeBindings, 1 is
        // inviteCode, 2 password, 3 verifyCode, 4 loading, 5 qqEnabled and 6 nickname. Each
        // handler sets bit 1 << id; for example, id 4 sets 0x10.
        case 1 :
            return onChangeAccount((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangePhone((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeCode((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeChecked((ObservableBoolean) object, fieldId);
        case 5 :
            return onChangeAgreement((ObservableBoolean) object, fieldId);
        case 6 :
            return onChangePassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * The model itself is registered under id 0 by setViewModel. Its bit 0x1 is part of every mask
     * in executeBindings, so a whole-model notification re-reads every field and re-sets the click
     * handlers.
     */
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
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
    private boolean onChangeAccount(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangePhone(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeCode(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Reached through local id 4, the loading field, including writes made by checkCallback. Bit
     * 0x10 matches only mask 0x91, which re-reads loading and updates the checkbox.
     */
    private boolean onChangeChecked(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Reached through local id 5, the qqEnabled field. Bit 0x20 matches mask 0xa1, which only
     * refreshes codeButton's enabled state.
     */
    private boolean onChangeAgreement(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Reached through local id 6, the nickname field. Bit 0x40 matches mask 0xc1, so a nickname
     * change re-evaluates the visibility of six views.
     */
    private boolean onChangePassword(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included title bar observes with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one handled here. Any other id returns false so the caller can
        // tell it was not applied.
        if (1 == variableId) {
            // The cast throws ClassCastException if id 1 arrives with an object that is not a
            // LoginViewModel.
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        // Registration comes first so the new model is observed under local id 0 and the previous
        // one is released. A null model just unregisters.
        updateRegistration(0, ViewModel);
        // The inverse listeners read mViewModel directly, so from this assignment on, user edits
        // go to the new model even before the rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 1 that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        // Until the scheduled pass runs, the views still show the previous model's values.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Changes that arrive while views update then set fresh
        // bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, after the snapshot. A model set during this pass raises its own
        // bit and gets its own pass.
        LoginViewModel viewModel = mViewModel;
        // These locals start at null, false or 0, and those defaults are what the views receive
        // when the model or the relevant field is null.
        android.view.View.OnClickListener viewModelAgreementClick = null;
        android.view.View.OnClickListener viewModelForgetClick = null;
        android.view.View.OnClickListener viewModelRegisterClick = null;
        android.view.View.OnClickListener viewModelWeiboClick = null;
        android.view.View.OnClickListener viewModelPrivacyClick = null;
        ObservableField<String> viewModelInviteCode = null;
        java.lang.String viewModelInviteCodeGet = null;
        ObservableField<String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        ObservableField<String> viewModelVerifyCode = null;
        java.lang.String viewModelVerifyCodeGet = null;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        ObservableBoolean viewModelQqEnabled = null;
        boolean viewModelQqEnabledGet = false;
        ObservableField<String> viewModelNickname = null;
        java.lang.String viewModelNicknameGet = null;
        boolean viewModelNicknameLengthInt0 = false;
        int viewModelNicknameLengthInt0ViewVISIBLEViewGONE = 0;
        int viewModelNicknameLengthInt0ViewGONEViewVISIBLE = 0;

        // 0xff covers the view model, all six observables and the full-rebind bit. If none is set,
        // nothing needs reading.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x81 means the view model was replaced or a full rebind was requested. A null view
            // model leaves every listener null, which clears the click handlers below.
            if ((dirtyFlags & 0x81L) != 0) {
                    // The click handlers are plain getters and are not observed. They are read
                    // only on a model swap or a full rebind, so a handler replaced inside the same
                    // model is not picked up until one of those happens.
                    if (viewModel != null) {
                        // read viewModel.registerClick
                        viewModelRegisterClick = viewModel.getRegisterClick();
                        // read viewModel.privacyClick
                        viewModelPrivacyClick = viewModel.getPrivacyClick();
                        // read viewModel.agreementClick
                        viewModelAgreementClick = viewModel.getAgreementClick();
                        // read viewModel.forgetClick
                        viewModelForgetClick = viewModel.getForgetClick();
                        // read viewModel.weiboClick
                        viewModelWeiboClick = viewModel.getWeiboClick();
                    }
            }
            // Mask 0x83 is the full rebind (0x80) plus the model (0x1) plus inviteCode's bit
            // (0x2). Each later block uses 0x81 plus its own field bit, for example 0x85 for
            // password and 0x89 for verifyCode.
            if ((dirtyFlags & 0x83L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.inviteCode
                        viewModelInviteCode = viewModel.getInviteCode();
                    }
                    // Re-registering each pass moves the observer to a replaced field instance.
                    // Passing null drops the observer on the old one.
                    updateRegistration(1, viewModelInviteCode);


                    if (viewModelInviteCode != null) {
                        // read viewModel.inviteCode.get()
                        viewModelInviteCodeGet = viewModelInviteCode.get();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    // Registered as local id 2, so a later password notification sets 0x4 and
                    // reruns only this block and the phoneInput text push.
                    updateRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    // Registered as local id 3. A verifyCode notification sets 0x8, which
                    // refreshes only passwordInput's text.
                    updateRegistration(3, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.get()
                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registered as local id 4. With no model or no loading field, the value stays
                    // false and the checkbox is shown unchecked.
                    updateRegistration(4, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.qqEnabled
                        viewModelQqEnabled = viewModel.getQqEnabled();
                    }
                    // Registered as local id 5. Its value feeds only codeButton's enabled state.
                    updateRegistration(5, viewModelQqEnabled);


                    if (viewModelQqEnabled != null) {
                        // read viewModel.qqEnabled.get()
                        viewModelQqEnabledGet = viewModelQqEnabled.get();
                    }
            }
            // nickname is registered as local id 6, and its length alone decides the visibility of
            // six views below.
            if ((dirtyFlags & 0xc1L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    updateRegistration(6, viewModelNickname);


                    // A null field and a null value both give length 0, so the nickname counts as
                    // unset.
                    if (viewModelNickname != null) {
                        // read viewModel.nickname.get()
                        viewModelNicknameGet = viewModelNickname.get();
                    }


                    // read viewModel.nickname.get().length()
                    int viewModelNicknameLength = (viewModelNicknameGet)!=null?(viewModelNicknameGet.length()):(0);

                    // read ((viewModel.nickname.get() == null) ? (0) : (viewModel.nickname.get().length())) > 0
                    viewModelNicknameLengthInt0 = (viewModelNicknameLength) > (0);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelNicknameLengthInt0) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // nickname set ? View.VISIBLE : View.GONE
                    viewModelNicknameLengthInt0ViewVISIBLEViewGONE = ((viewModelNicknameLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // nickname set ? View.GONE : View.VISIBLE
                    viewModelNicknameLengthInt0ViewGONEViewVISIBLE = ((viewModelNicknameLengthInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // Replacing the view model swaps all five click handlers in this one block.
        if ((dirtyFlags & 0x81L) != 0) {

            // Passing null removes the handler, so with a null model none of these five views
            // keeps a click listener from an earlier model.
            this.loginButton.setOnClickListener((android.view.View.OnClickListener)(viewModelAgreementClick));
            this.codeButton.setOnClickListener((android.view.View.OnClickListener)(viewModelPrivacyClick));
            this.registerText.setOnClickListener((android.view.View.OnClickListener)(viewModelRegisterClick));
            this.forgetText.setOnClickListener((android.view.View.OnClickListener)(viewModelForgetClick));
            this.helpText.setOnClickListener((android.view.View.OnClickListener)(viewModelWeiboClick));
        }
        // Example: nickname "ab" has length 2, so loginButton, phoneInput and extraLayout go GONE
        // while codeButton, passwordInput and codeInput become VISIBLE. A null or empty nickname
        // reverses this.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.loginButton.setVisibility(viewModelNicknameLengthInt0ViewGONEViewVISIBLE);
            this.codeButton.setVisibility(viewModelNicknameLengthInt0ViewVISIBLEViewGONE);
            this.phoneInput.setVisibility(viewModelNicknameLengthInt0ViewGONEViewVISIBLE);
            this.passwordInput.setVisibility(viewModelNicknameLengthInt0ViewVISIBLEViewGONE);
            this.codeInput.setVisibility(viewModelNicknameLengthInt0ViewVISIBLEViewGONE);
            this.extraLayout.setVisibility(viewModelNicknameLengthInt0ViewGONEViewVISIBLE);
        }
        // A null view model or field leaves the value false, which disables codeButton.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.codeButton.setEnabled(viewModelQqEnabledGet);
        }
        // Text watchers and the checkbox listener are attached only on a full rebind, not on every
        // data change.
        if ((dirtyFlags & 0x80L) != 0) {

            // The outline call uses a fixed true, so it depends on no model data and runs only on
            // a full rebind.
            ViewHelper.setOutline(this.agreementText, true);
            // The last argument is the listener fired after each text change, which writes the
            // text back to the model. The three nulls mean no extra before, during or after
            // callbacks.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneCallback);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, accountCallback);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeCallback);
            // The null is the caller's own OnCheckedChangeListener slot. checkCallback runs on
            // every change of the checked state.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, checkCallback);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // setText skips unchanged text, so the watcher's write-back does not loop into another
            // update.
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // passwordInput shows verifyCode, the field accountCallback writes, so typing and
            // model updates go through that one field.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // codeInput shows inviteCode, the field codeCallback writes. Refreshes come from model
            // swaps, full rebinds and inviteCode's bit 0x2.
            TextViewBindingAdapter.setText(this.codeInput, viewModelInviteCodeGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // setChecked also skips the write when the state already matches.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelLoadingGet);
        }
        // The included title bar is bound after this layout's own views.
        executeBindingsOn(titleBar);
    }
}
