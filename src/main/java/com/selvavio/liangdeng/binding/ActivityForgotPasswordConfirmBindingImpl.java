/*
 * Keeps a LoginViewModel and the form views in step. Its verify code and invite code fields fill
 * the two text inputs, and edits in either input are written back into those fields. Its
 * wechatEnabled flag and loginClick listener drive the button. Changes arrive through four
 * registered slots, whose handlers set bits in mDirtyFlags and ask for a rebind; setViewModel and
 * invalidateAll set bits too. executeBindings then takes and clears the bits under the object
 * lock, refreshes only the views whose masks they hit, and re-registers each field it reads. The
 * included title bar is invalidated, given the lifecycle owner and executed together with this
 * binding.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.welridor.video.R;
import com.selvavio.liangdeng.module.login.viewmodel.LoginViewModel;
import com.draroro.frame.widget.ClearEditText;

/**
 * Binds a LoginViewModel to the login form: two-way text for username and password, the button's
 * enabled state and click listener, and an included title bar.
 */
public class ActivityForgotPasswordConfirmBindingImpl extends ActivityForgotPasswordConfirmBinding {

    /**
     * Five binding slots. Slot 4 holds the included title bar that the static block sets up.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Set to null in the static block, so mapBindings locates every bound view by its tag and none
     * by id.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding for the included title bar, taken from entry 4; invalidateAll, setLifecycleOwner,
     * hasPendingBindings and executeBindings all pass on to it.
     */
    private final TitlebarCenterLightBinding titlebarBinding;
    private final LinearLayout container;
    /**
     * Shows the view model's verify code field, registered in slot 2, and writes edits back to it.
     */
    private final ClearEditText usernameInput;
    /**
     * Shows the view model's invite code field, registered in slot 3, and writes edits back to it.
     */
    private final ClearEditText passwordInput;
    /**
     * Enabled from the wechatEnabled flag in slot 0; its click listener comes from loginClick.
     */
    private final Button loginButton;
    // Writes the edited text back into the view model (two-way binding)
    private InverseBindingListener usernameChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(usernameInput);
            LoginViewModel model = viewModel;
            // An edit made before a view model is set, or while its field is null, is dropped.
            if (model != null) {
                // The field is fetched at edit time, so the text goes to whatever field the model
                // returns now, whether or not slot 2 has been re-registered to it yet.
                ObservableField<String> field = model.getVerifyCode();
                if (field != null) {
                    field.set(text);
                }
            }

        }
    };
    /**
     * Writes the password back the same way, with the same null rules.
     */
    private InverseBindingListener passwordChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel model = viewModel;
            if (model != null) {
                ObservableField<String> field = model.getInviteCode();
                if (field != null) {
                    field.set(text);
                }
            }

        }
    };
    /**
     * Bits: 1 loginEnabled, 2 view model, 4 username field, 8 password field, 16 full refresh. The
     * constructor's invalidateAll call replaces the -1 start value with 16.
     */
    private long mDirtyFlags = -1L;

    public ActivityForgotPasswordConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five entries: 0 container, 1 username input, 2 password input, 3 button, 4 title bar;
        // the constructor below casts each by index, so the layout and these indexes must match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityForgotPasswordConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 loginEnabled, 1 view model, 2 username, 3 password.
        // onFieldChange and every updateRegistration call must use these same ids.
        super(bindingComponent, root, 4);
        // Registered as contained, so the title bar binding defers its rebinds to this binding.
        this.titlebarBinding = (TitlebarCenterLightBinding) bindings[4];
        this.setContainedBinding(this.titlebarBinding);
        this.container = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.container.setTag(null);
        this.usernameInput = (ClearEditText) bindings[1];
        this.usernameInput.setTag(null);
        this.passwordInput = (ClearEditText) bindings[2];
        this.passwordInput.setTag(null);
        this.loginButton = (Button) bindings[3];
        this.loginButton.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        this.setRootTag(root);
        // Marks everything dirty, so the first pass fills every view and attaches the text
        // watchers.
        this.invalidateAll();
    }

    /**
     * Other property ids return false and do not schedule a rebind.
     */
    private boolean onChangeViewModel(LoginViewModel model, int fieldId) {
        // Property id 0 means the whole object changed
        if (fieldId == 0) {
            // The same lock guards every read and write of mDirtyFlags.
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            // True tells the framework the change matters, so it requests a rebind.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 0 sets bit 1, which only mask 19 contains, so a wechatEnabled toggle re-reads the flag
     * and updates only the button's enabled state; for example 1 & 22 is 0, so the text inputs
     * stay untouched.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 2 sets bit 4, hit only by mask 22: 4 & 22 = 4, but 4 & 19, 4 & 18 and 4 & 26 are all 0,
     * so only the username input is refreshed.
     */
    private boolean onChangeViewModelUsername(ObservableField<String> username, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 3 sets bit 8, hit only by mask 26, so only the password input is refreshed.
     */
    private boolean onChangeViewModelPassword(ObservableField<String> password, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        // Moves slot 1's listener to the new model; passing null only drops the old registration.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 lies in masks 19, 18, 22 and 26 but not in 16, so the next pass re-reads and
            // re-registers every field and resets the button listener without re-attaching the
            // watchers.
            this.mDirtyFlags |= 2L;
        }

        // Property id 1 is the same id setVariable accepts, so observers of this binding hear that
        // the view model changed.
        this.notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot ids passed to updateRegistration, and each one sets its own
        // dirty bit.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModel((LoginViewModel) object, fieldId);
            case 2:
                return this.onChangeViewModelUsername((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangeViewModelPassword((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the same lock the change handlers use. A change that
        // arrives during this pass stays set for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once, so the whole pass uses one reference even if setViewModel replaces it during
        // the pass.
        LoginViewModel model = this.viewModel;
        View.OnClickListener clickListener = null;
        String username = null;
        String password = null;
        // With a null model these defaults stay: null text, a null listener and false for enabled.
        boolean enabled = false;
        // 31 covers every bit. Each mask below joins a field's own bit with 2 (new model) and 16
        // (full refresh). For example, username is 4|2|16 = 22.
        if ((dirtyFlags & 31L) != 0L) {
            // 19 = 16|2|1: full refresh, new model or a wechatEnabled change.
            if ((dirtyFlags & 19L) != 0L) {
                ObservableBoolean enabledField;
                if (model != null) {
                    enabledField = model.getWechatEnabled();
                } else {
                    enabledField = null;
                }

                // Re-registering after a model change moves the listener to the current field. A
                // null field only unregisters the slot.
                this.updateRegistration(0, enabledField);
                if (enabledField != null) {
                    enabled = enabledField.get();
                }
            }

            // 18 = 16|2; the listener depends only on the model reference, so a null model leaves
            // clickListener null.
            if ((dirtyFlags & 18L) != 0L && model != null) {
                clickListener = model.getLoginClick();
            }

            if ((dirtyFlags & 22L) != 0L) {
                ObservableField<String> usernameField;
                if (model != null) {
                    usernameField = model.getVerifyCode();
                } else {
                    usernameField = null;
                }

                // Re-registers slot 2 on the field just read, so later changes to that field set
                // bit 4.
                this.updateRegistration(2, usernameField);
                if (usernameField != null) {
                    username = usernameField.get();
                }
            }

            // 26 = 16|8|2: full refresh, new model or an invite code change.
            if ((dirtyFlags & 26L) != 0L) {
                ObservableField<String> passwordField;
                if (model != null) {
                    passwordField = model.getInviteCode();
                } else {
                    passwordField = null;
                }

                this.updateRegistration(3, passwordField);
                if (passwordField != null) {
                    password = passwordField.get();
                }
            }
        }

        // TextViewBindingAdapter.setText leaves unchanged text alone, so a value just written back
        // by the inverse listener does not loop into the view.
        if ((dirtyFlags & 22L) != 0L) {
            TextViewBindingAdapter.setText(this.usernameInput, username);
        }

        // This runs on bit 16 alone, so the watchers are attached on the first pass and after
        // invalidateAll, not on every text change.
        if ((dirtyFlags & 16L) != 0L) {
            // Only the after-text-changed callback is given, the inverse listener; the before and
            // on-change callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, this.usernameChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordChangedListener);
        }

        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }

        // With a null model or field, enabled stays false and the button is disabled.
        if ((dirtyFlags & 19L) != 0L) {
            this.loginButton.setEnabled(enabled);
        }

        if ((dirtyFlags & 18L) != 0L) {
            // A null listener clears any earlier one on the button.
            this.loginButton.setOnClickListener(clickListener);
        }

        // Runs the included title bar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(this.titlebarBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one.
        this.titlebarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, such as the 16 from construction before the first pass, counts as
            // pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the title bar also counts as pending here.
        return this.titlebarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 16 is part of every mask in executeBindings, so
            // earlier bits are still covered.
            this.mDirtyFlags = 16L;
        }

        // The title bar keeps its own dirty flags, so it is invalidated separately.
        this.titlebarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 1, the view model, is handled. Any other id is reported as unhandled.
        if (1 == variableId) {
            // A value that is not a LoginViewModel throws ClassCastException here; null is
            // accepted and clears the model.
            this.setViewModel((LoginViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        // The title bar include sits under slot 0 and is stored in slot 4.
        sIncludes.setIncludes(0, new String[]{"layout_titlebar_center_light"}, new int[]{4}, new int[]{R.layout.layout_titlebar_center_light});
        sViewsWithIds = null;
    }
}
