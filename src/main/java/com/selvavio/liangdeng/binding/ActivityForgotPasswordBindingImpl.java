/*
 * Each observable the view model exposes is registered as a local field; a change on it calls
 * onFieldChange, which routes by field id to a handler that sets that field's dirty bit and
 * requests a rebind. executeBindings then reads back only the values whose masks hit the dirty
 * bits and writes them to the views. The two inverse listeners carry edits from the two inputs
 * back into the view model. The included title bar binding is invalidated, checked and executed
 * along with this one, and shares its lifecycle owner.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.welridor.video.R;
import com.draroro.frame.image.ViewHelper;
import com.draroro.frame.widget.ClearEditText;

/**
 * Binds the login layout to a LoginViewModel. Dirty bits 0x1 to 0x20 are local fields 0 to 5 (bit
 * = 1 << id), and 0x40 requests a full rebind.
 */
public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots. The included title bar takes slot 6 and the view with R.id.layout
        // takes slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_titlebar_center_light"},
                new int[]{6}, new int[]{R.layout.layout_titlebar_center_light});
        sViewsWithIds = new SparseIntArray();
        // Slot 7 is the FrameLayout handed to the base constructor.
        sViewsWithIds.put(R.id.layout, 7);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener usernameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text watcher attached in executeBindings calls onChange after each edit, and
            // this reads usernameInput's current text as a String.
            String text = TextViewBindingAdapter.getTextString(usernameInput);
            com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel vm = viewModel;
            boolean vmNotNull = vm != null;
            // With no view model or a null observable, the edit is dropped.
            if (vmNotNull) {
                ObservableField<String> __LoginViewModel_getPassword_Observable = vm.getPassword();
                boolean __LoginViewModel_getPassword_ObservableNotNull = __LoginViewModel_getPassword_Observable != null;
                if (__LoginViewModel_getPassword_ObservableNotNull) {
                    // This set notifies local field 0, which sets 0x1 and queues a rebind that
                    // writes the same text back to usernameInput.
                    __LoginViewModel_getPassword_Observable.set(text);
                }
            }
        }
    };
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The same path for passwordInput, writing into the observable registered as local
            // field 4, whose notice sets 0x10.
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel vm = viewModel;
            boolean vmNotNull = vm != null;
            if (vmNotNull) {
                ObservableField<String> __LoginViewModel_getNickname_Observable = vm.getNickname();
                boolean __LoginViewModel_getNickname_ObservableNotNull = __LoginViewModel_getNickname_Observable != null;
                if (__LoginViewModel_getNickname_ObservableNotNull) {
                    __LoginViewModel_getNickname_Observable.set(text);
                }
            }
        }
    };
    private final TitlebarCenterLightBinding titleBar;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ClearEditText usernameInput;
    @NonNull
    private final EditText passwordInput;
    /**
     * A second button, slot 5, apart from the base class's loginButton in slot 4.
     */
    @NonNull
    private final Button loginButton2;

    // Bit set of pending binding updates; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    public ActivityForgotPasswordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the inflated view tree, with the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8
                , sIncludes, sViewsWithIds));
    }

    private ActivityForgotPasswordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root
            , Object[] bindings) {
        // Six local fields, ids 0 to 5: id 1 is the view model and the other five are observables
        // read from it.
        super(bindingComponent, root, 6
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.Button) bindings[4]
        );
        // Must be assigned before invalidateAll below, which calls titleBar.invalidateAll().
        this.titleBar = (TitlebarCenterLightBinding) bindings[6];
        // Links the included title bar to this binding as its container.
        setContainedBinding(this.titleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout left on the view once the view has been mapped.
        this.rootLayout.setTag(null);
        // Slots 1 to 5 hold the views the bindings write to, and each has its tag cleared the same
        // way.
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.usernameInput = (com.draroro.frame.widget.ClearEditText) bindings[2];
        this.usernameInput.setTag(null);
        this.passwordInput = (android.widget.EditText) bindings[3];
        this.passwordInput.setTag(null);
        this.loginButton2 = (android.widget.Button) bindings[5];
        this.loginButton2.setTag(null);
        this.loginButton.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Only a whole-object change (fieldId 0) sets bit 0x2. Any other property id returns false and
     * causes no rebind. The handlers below follow the same rule for their own bits.
     */
    private boolean onViewModelChanged(@NonNull com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel viewModel_2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            // A true result makes the runtime request a rebind.
            return true;
        }
        return false;
    }

    /**
     * Local field 2, the observable from getPhone; bit 0x4 refreshes loginButton's text.
     */
    private boolean onPasswordChanged(@NonNull ObservableField<String> password_3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3; bit 0x8 refreshes loginButton2's enabled state.
     */
    private boolean onLoadingChanged(@NonNull ObservableBoolean loading_4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, from getAgreed; bit 0x20 refreshes loginButton's enabled state.
     */
    private boolean onEnabledChanged(@NonNull ObservableBoolean enabled_5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, from getPassword; bit 0x1 refreshes usernameInput's text.
     */
    private boolean onUsernameChanged(@NonNull ObservableField<String> username_6, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, from getNickname; bit 0x10 refreshes passwordInput's text.
     */
    private boolean onHintChanged(@NonNull ObservableField<String> hint_7, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 1, the view model, is accepted. Any other id returns false and leaves state
     * untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // A value of any other type fails this cast with a ClassCastException before anything
            // is stored.
            setViewModel((com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new view model as local field 1 so its own notifications reach onFieldChange,
     * then sets 0x2 and schedules a rebind. A null view model is allowed because every read in
     * executeBindings checks for it.
     */
    @Override
    public void setViewModel(@Nullable com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel ViewModel) {
        // updateRegistration drops the listener on the previous view model, if any, before
        // listening to this one.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The binding is itself a BaseObservable, so this tells its own observers that property 1
        // changed.
        notifyPropertyChanged(1);
        // requestRebind coalesces, so several changes before the next frame lead to one
        // executeBindings pass.
        super.requestRebind();
    }

    /**
     * Routes a notification from local field n to its handler, and ids outside 0 to 5 are ignored.
     * The ids match the updateRegistration calls in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The unchecked casts hold because each id is registered only with the type read
                // for it in executeBindings.
                return onUsernameChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onViewModelChanged((com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel) object, fieldId);
            case 2:
                return onPasswordChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so changes flagged while this pass runs stay
        // set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when a block is skipped or the view model is null: false for
        // booleans, null for text and listeners.
        boolean vmEnabled = false;
        java.lang.String vmTextPassword = null;
        android.view.View.OnClickListener vmOnAgreementClick = null;
        // A local copy keeps the whole pass on one view model even if setViewModel runs meanwhile.
        com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel viewModel = this.viewModel;
        java.lang.String vmPhoneGet = null;
        boolean vmWeiboEnabled = false;
        java.lang.String vmTextUsername = null;
        android.view.View.OnClickListener vmOnCloseClick = null;
        // 0x7f is all six field bits plus 0x40. With none of them set, no value needs reading.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x43 = 0x40 | 0x2 | 0x1: reread on a full rebind, a new view model, or a change on
            // local field 0.
            if ((dirtyFlags & 0x43L) != 0) {
                // read vm.password.get()
                boolean hasViewModel = viewModel != null;
                ObservableField<String> vmPwdObj = null;
                if (hasViewModel) {
                    // getPassword feeds usernameInput, the same observable usernameWatcher writes
                    // edits back to.
                    vmPwdObj = viewModel.getPassword();
                }
                // Moves local field 0's listener to the observable just read, or drops it when
                // that is null, so later set() calls reach onFieldChange.
                updateRegistration(0, vmPwdObj);

                if (vmPwdObj != null) {
                    vmTextUsername = vmPwdObj.get();
                }
            }
            // 0x52 = 0x40 | 0x10 | 0x2, tied to local field 4.
            if ((dirtyFlags & 0x52L) != 0) {
                // read vm.nickname.get()
                boolean hasViewModel = viewModel != null;
                // Example: typing in passwordInput sets only 0x10; 0x7f and 0x52 match, while
                // 0x43, 0x4a, 0x62, 0x46 and 0x42 miss, so only passwordInput's text is written,
                // and setText then skips it as unchanged.
                ObservableField<String> vmNameObj = null;
                if (hasViewModel) {
                    vmNameObj = viewModel.getNickname();
                }
                updateRegistration(4, vmNameObj);

                if (vmNameObj != null) {
                    vmTextPassword = vmNameObj.get();
                }
            }
            // 0x4a = 0x40 | 0x8 | 0x2, tied to local field 3.
            if ((dirtyFlags & 0x4aL) != 0) {
                // read vm.weiboEnabled
                boolean hasViewModel = viewModel != null;
                ObservableBoolean vmObj = null;
                if (hasViewModel) {
                    vmObj = viewModel.getWeiboEnabled();
                }
                updateRegistration(3, vmObj);

                if (vmObj != null) {
                    vmWeiboEnabled = vmObj.get();
                }
            }
            // 0x62 = 0x40 | 0x20 | 0x2, tied to local field 5.
            if ((dirtyFlags & 0x62L) != 0) {
                // read vm.enabled
                boolean hasViewModel = viewModel != null;
                ObservableBoolean vmObj = null;
                if (hasViewModel) {
                    vmObj = viewModel.getAgreed();
                }
                updateRegistration(5, vmObj);
                if (vmObj != null) {
                    vmEnabled = vmObj.get();
                }
            }
            // 0x46 = 0x40 | 0x4 | 0x2, tied to local field 2, whose value becomes loginButton's
            // text.
            if ((dirtyFlags & 0x46L) != 0) {
                // read vm.phone.get()
                boolean hasViewModel = viewModel != null;
                ObservableField<String> vmPhoneObj = null;
                if (hasViewModel) {
                    vmPhoneObj = viewModel.getPhone();
                }
                updateRegistration(2, vmPhoneObj);
                if (vmPhoneObj != null) {
                    vmPhoneGet = vmPhoneObj.get();
                }
            }
            // These listeners are not observed, so they are reread only when the view model itself
            // changes or on a full rebind (0x42).
            if ((dirtyFlags & 0x42L) != 0) {
                // read vm.onAgreementClick
                boolean hasViewModel = viewModel != null;
                // With a null view model both listeners stay null, so the buttons lose their click
                // listeners below.
                if (hasViewModel) {
                    // getAgreementClick goes to loginButton and getCloseClick to loginButton2.
                    vmOnAgreementClick = viewModel.getAgreementClick();
                    vmOnCloseClick = viewModel.getCloseClick();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full rebind (0x40), so the text watchers are attached once per
            // invalidateAll, not on every value change.
            ViewHelper.setOutline(this.titleText, true);

            // The three nulls are the before, on and after text callbacks; the last argument is
            // the inverse listener run after each change. A later call replaces the watcher added
            // here rather than stacking a second one.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null,
                    null,
                    null, this.usernameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null,
                    null,
                    null, this.passwordWatcher);
        }
        // Each view uses the same mask as its read above, so it is touched only when its value was
        // recomputed. A null view model yields null text.
        if ((dirtyFlags & 0x43L) != 0) {

            // TextViewBindingAdapter.setText returns early when the content is unchanged, so text
            // that came from typing is not set again and the cursor stays put.
            TextViewBindingAdapter.setText(this.usernameInput, vmTextUsername);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, vmTextPassword);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // With a null view model the boolean stays false and loginButton2 is disabled.
            this.loginButton2.setEnabled(vmWeiboEnabled);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.loginButton2.setOnClickListener(vmOnCloseClick);
            this.loginButton.setOnClickListener(vmOnAgreementClick);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // A null view model or a false value disables loginButton.
            this.loginButton.setEnabled(vmEnabled);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // Null text empties the label.
            TextViewBindingAdapter.setText(this.loginButton, vmPhoneGet);
        }
        // Lets the included title bar apply its own pending bindings in the same pass.
        executeBindingsOn(titleBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x40 alone is enough because every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x40L;
        }
        // The title bar is invalidated too, so hasPendingBindings stays true until both bindings
        // have run.
        titleBar.invalidateAll();
        // titleBar.invalidateAll calls its own requestRebind, which goes to this binding because
        // of setContainedBinding, so both run in one pass.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The same lock executeBindings uses to take the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Clean flags here still report pending work while the title bar has some.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on so the included title bar uses the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

}
