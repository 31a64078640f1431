/*
 * Connects a LoginViewModel to the login screen: account and password text, the password input
 * type, the login button's enabled state, the agreement checkbox, five click listeners and a bold
 * title. The view model and five of its observable fields each hold a registered slot; each change
 * handler sets one dirty bit and returns true, so the framework schedules a rebind.
 * executeBindings snapshots and clears mDirtyFlags, re-reads and re-registers only the fields
 * whose masks are hit, then applies the values to views under the same masks. Edits in the two
 * inputs and toggles of the checkbox travel the other way, through inverse listeners installed on
 * a full invalidate. The included title bar shares invalidation, lifecycle owner and execution
 * with this binding.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * Keeps six observable slots in step with the login views; the account field, the password field
 * and the checkbox also write user input back.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  /**
   * Filled in the static block below, before any instance is built.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven bound slots; the included title bar takes slot 10 and is attached under the root at
    // slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0
        , new String[] {"layout_titlebar_center_light"}
        , new int[] {10}
        , new int[] {R.layout.layout_titlebar_center_light});
    // No views are looked up by ID; every bound view is found through its binding tag.
    sViewsWithIds = null;
  }

  // views
  private final LinearLayout rootLayout;
  /**
   * Title text view; the binding only sets it bold, and only on a full invalidate.
   */
  private final TextView tvTitle;
  /**
   * Two-way with viewModel.account through slot 1 and accountWatcher.
   */
  private final ClearEditText etAccount;
  /**
   * Text is two-way with viewModel.password through slot 2; the input type follows passwordVisible
   * in slot 5.
   */
  private final EditText etPassword;
  /**
   * Enabled from codeMode in slot 3; its click listener is the view model's wechatClick.
   */
  private final Button btnLogin;
  /**
   * Click listener from registerClick.
   */
  private final TextView tvRegister;
  /**
   * Click listener from forgetClick.
   */
  private final TextView tvForgotPassword;
  /**
   * Checked state is two-way with viewModel.loading through slot 4 and agreeCheckedListener.
   */
  private final CheckBox cbAgreement;
  /**
   * Click listener from phoneClick.
   */
  private final TextView tvPolicy;
  /**
   * Click listener from qqClick.
   */
  private final TextView tvPrivacy;
  /**
   * Title bar binding from entry 10; invalidation, lifecycle owner, pending checks and execution
   * are passed on to it.
   */
  private final TitlebarCenterLightBinding includedTitleBar;
  // Inverse Binding Event Handlers
  private InverseBindingListener accountWatcher =
      new InverseBindingListener() {
        // Runs on each edit of the account field and copies the text into viewModel.account; with
        // a null view model or field the edit is dropped.
        @Override
        public void onChange() {
          // etAccount.text
          String etAccountText = TextViewBindingAdapter.getTextString(etAccount);
          // localize variables for thread safety
          LoginViewModel viewModel_1 = viewModel;
          if (viewModel_1 != null) {
            // The field is looked up at edit time, so the text lands in whatever field the model
            // holds now, even before slot 1 is re-registered to it.
            ObservableField<String> viewModelAccount = viewModel_1.getAccount();
            if (viewModelAccount != null) {
              viewModelAccount.set(etAccountText);
            }
          }
        }
      };
  /**
   * Same as the account watcher, writing into viewModel.password.
   */
  private InverseBindingListener passwordWatcher =
      new InverseBindingListener() {
        @Override
        public void onChange() {
          // etPassword.text
          String etPasswordText = TextViewBindingAdapter.getTextString(etPassword);
          // localize variables for thread safety
          LoginViewModel viewModel_1 = viewModel;
          if (viewModel_1 != null) {
            ObservableField<String> viewModelPassword = viewModel_1.getPassword();
            if (viewModelPassword != null) {
              viewModelPassword.set(etPasswordText);
            }
          }
        }
      };
  /**
   * Writes the checkbox state into viewModel.loading, the same field that sets the checkbox under
   * mask 0x51, so the two stay in step.
   */
  private InverseBindingListener agreeCheckedListener =
      new InverseBindingListener() {
        // Runs when the checkbox is toggled; a null view model or field drops the change.
        @Override
        public void onChange() {
          // cbAgreement.isChecked()
          boolean cbAgreementChecked = cbAgreement.isChecked();
          // localize variables for thread safety
          LoginViewModel viewModel_1 = viewModel;
          if (viewModel_1 != null) {
            ObservableBoolean viewModelLoading = viewModel_1.getLoading();
            if (viewModelLoading != null) {
              viewModelLoading.set(cbAgreementChecked);
            }
          }
        }
      };
  /**
   * Slot indexes for updateRegistration; each slot's dirty bit is 1 << index: viewModel 0x1,
   * account 0x2, password 0x4, codeMode 0x8, loading 0x10, passwordVisible 0x20.
   */
  private static final int IDX_viewModel = 0;
  private static final int IDX_loading = 4;
  private static final int IDX_account = 1;
  private static final int IDX_codeMode = 3;
  private static final int IDX_passwordVisible = 5;
  private static final int IDX_password = 2;

  /**
   * The public entry point; the private constructor below casts each entry by index, so the
   * indexes must match the layout's tags.
   */
  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree and fills an 11-entry array, including the title bar binding
    // at index 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 6 is the number of observable slots, matching IDX 0–5.
    super(bindingComponent, root, 6);
    // Registering the included binding lets it share this binding's rebinding and lifecycle.
    this.includedTitleBar = (TitlebarCenterLightBinding) bindings[10];
    setContainedBinding(this.includedTitleBar);
    this.rootLayout = (LinearLayout) bindings[0];
    // The tag only served mapBindings to locate the view, so it is cleared once the view is
    // captured.
    this.rootLayout.setTag(null);
    // Entries 1 to 9 follow the same pattern: cast to the view type, then clear the lookup tag.
    this.tvTitle = (TextView) bindings[1];
    this.tvTitle.setTag(null);
    this.etAccount = (ClearEditText) bindings[2];
    this.etAccount.setTag(null);
    this.etPassword = (EditText) bindings[3];
    this.etPassword.setTag(null);
    this.btnLogin = (Button) bindings[4];
    this.btnLogin.setTag(null);
    this.tvRegister = (TextView) bindings[5];
    this.tvRegister.setTag(null);
    this.tvForgotPassword = (TextView) bindings[6];
    this.tvForgotPassword.setTag(null);
    this.cbAgreement = (CheckBox) bindings[7];
    this.cbAgreement.setTag(null);
    this.tvPolicy = (TextView) bindings[8];
    this.tvPolicy.setTag(null);
    this.tvPrivacy = (TextView) bindings[9];
    this.tvPrivacy.setTag(null);
    // Stores this binding on the root so a later lookup of the root's binding returns it.
    setRootTag(root);
    // Marks everything dirty so the first pass sets every view.
    invalidateAll();
  }

  /**
   * Called from the constructor, and can be called later, to redo every view and reinstall the
   * write-back listeners on the next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the full-invalidate bit and is part of every mask in executeBindings, so plain
        // assignment is enough; it also triggers the one-time listener setup.
        mDirtyFlags = 0x40L;
    }
    // The included binding keeps its own flags and has to be invalidated separately.
    includedTitleBar.invalidateAll();
    // Schedules the pass rather than running executeBindings at once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit, including the 0x40 left from construction before the first pass, means work is
        // pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the title bar counts too, because executeBindings runs it via
    // executeBindingsOn.
    if (includedTitleBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only variable id 1 is accepted; any other id returns false and changes nothing.
      if (1 == variableId) {
          // A value that is not a LoginViewModel throws ClassCastException; null is accepted.
          setViewModel((LoginViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(LoginViewModel ViewModel) {
    // Moves slot 0's listener from the old view model to the new one; a null argument only
    // unregisters.
    updateRegistration(IDX_viewModel, ViewModel);
    // Stored after re-registration and read once per pass by executeBindings.
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x1 is in every mask, so swapping the view model reloads all fields and re-registers their
      // slots.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property id 1, the same id setVariable maps to the view model.
    notifyPropertyChanged(1);
    // Schedules the pass that applies the new model.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the title bar observes with the same lifecycle.
    this.includedTitleBar.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * The unchecked casts hold because each slot only receives the type registered at its index in
   * executeBindings or setViewModel.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Turns a change in a slot into its dirty bit; true asks the framework to schedule a rebind,
    // and unknown slots return false.
    switch (localFieldId) {
      // Case labels use the IDX constants, so the slot given to updateRegistration and the case
      // here stay matched.
      case IDX_viewModel :
        return onChangeViewModel((LoginViewModel) object, fieldId);
      case IDX_loading :
        return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
      case IDX_account :
        return onChangeViewModelAccount((ObservableField<String>) object, fieldId);
      case IDX_codeMode :
        return onChangeViewModelCodeMode((ObservableBoolean) object, fieldId);
      case IDX_passwordVisible :
        return onChangeViewModelPasswordVisible((ObservableBoolean) object, fieldId);
      case IDX_password :
        return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
    // Only fieldId 0, the "everything changed" notification, marks the view model dirty; changes
    // to single properties are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          // Returning inside the synchronized block still releases the lock.
          return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x10 is only in mask 0x51, so a loading change re-reads the field and updates only the
   * checkbox: 0x10 & 0x51 = 0x10, while 0x10 & 0x43 and 0x10 & 0x41 are 0.
   */
  private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
          return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x2 is only in mask 0x43, so an account change refreshes only the account text.
   */
  private boolean onChangeViewModelAccount(ObservableField<String> ViewModelAccount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x8 is only in mask 0x49, so a codeMode change only updates the login button's enabled
   * state.
   */
  private boolean onChangeViewModelCodeMode(ObservableBoolean ViewModelCodeMode, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
          return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x20 is only in mask 0x61, so a visibility change resets the input type but not the
   * password text, since 0x20 & 0x45 = 0.
   */
  private boolean onChangeViewModelPasswordVisible(ObservableBoolean ViewModelPasswordVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
          return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x4 is only in mask 0x45, so a password change refreshes only the password text.
   */
  private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }

  /**
   * Worked example: typing a password runs passwordWatcher, which sets the field; slot 2's handler
   * then sets 0x4 and a rebind follows. Here 0x4 & 0x45 is nonzero, so the field is re-read, slot
   * 2 is re-registered and setText is called, which skips the unchanged text. Every other mask
   * gives 0.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so changes arriving mid-pass set fresh bits and cause
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once, so the whole pass uses one reference even if setViewModel replaces it during the
    // pass.
    LoginViewModel viewModel_1 = viewModel;
    // Stays false unless passwordVisible is read and true, so the default input type is 129.
    boolean viewModelPasswordVisibleGet = false;
    View.OnClickListener viewModelPhoneClick;
    View.OnClickListener viewModelQqClick;
    View.OnClickListener viewModelWechatClick;
    String viewModelAccountGet;
    String viewModelPasswordGet;
    boolean viewModelCodeModeGet;
    boolean viewModelLoadingGet;
    int passwordInputType;
    View.OnClickListener viewModelForgetClick;
    View.OnClickListener viewModelRegisterClick;

    // 0x7f covers bits 0–6, and every apply mask below lies inside it, so with none of these bits
    // set no view is touched.
    if ((dirtyFlags & 0x7fL) != 0L) {
        // Click listeners depend only on the view model reference (0x1) or a full invalidate
        // (0x40); a null view model clears all five.
        if ((dirtyFlags & 0x41L) != 0L && viewModel_1 != null) {
            // read viewModel.phoneClick()
            viewModelPhoneClick = viewModel_1.getPhoneClick();
            // read viewModel.qqClick()
            viewModelQqClick = viewModel_1.getQqClick();
            // read viewModel.wechatClick()
            viewModelWechatClick = viewModel_1.getWechatClick();
            // read viewModel.forgetClick()
            viewModelForgetClick = viewModel_1.getForgetClick();
            // read viewModel.registerClick()
            viewModelRegisterClick = viewModel_1.getRegisterClick();
        } else {
            viewModelPhoneClick = null;
            viewModelQqClick = null;
            viewModelWechatClick = null;
            viewModelForgetClick = null;
            viewModelRegisterClick = null;
        }

        // 0x43 = invalidate | viewModel | account; re-registering slot 1 moves the listener
        // whenever the view model returns a different field object.
        if ((dirtyFlags & 0x43L) != 0L) {
            ObservableField<String> viewModelAccount = null;
            if (viewModel_1 != null) {
                // read viewModel.account
                viewModelAccount = viewModel_1.getAccount();
            }
            // Re-registering on every read moves slot 1's listener to the current field, or
            // unregisters it when the field is null.
            updateRegistration(IDX_account, viewModelAccount);
            if (viewModelAccount != null) {
                // read viewModel.account.get()
                viewModelAccountGet = viewModelAccount.get();
            } else {
                viewModelAccountGet = null;
            }
        } else {
            // Not applied in this pass, because setText below checks the same 0x43 mask.
            viewModelAccountGet = null;
        }

        // 0x45 = invalidate | viewModel | password.
        if ((dirtyFlags & 0x45L) != 0L) {
            ObservableField<String> viewModelPassword = null;
            if (viewModel_1 != null) {
                // read viewModel.password
                viewModelPassword = viewModel_1.getPassword();
            }
            updateRegistration(IDX_password, viewModelPassword);
            if (viewModelPassword != null) {
                // read viewModel.password.get()
                viewModelPasswordGet = viewModelPassword.get();
            } else {
                viewModelPasswordGet = null;
            }
        } else {
            viewModelPasswordGet = null;
        }

        // 0x49 = invalidate | viewModel | codeMode; a missing view model or field reads as false.
        if ((dirtyFlags & 0x49L) != 0L) {
            ObservableBoolean viewModelCodeMode = null;
            if (viewModel_1 != null) {
                // read viewModel.codeMode
                viewModelCodeMode = viewModel_1.getCodeMode();
            }
            updateRegistration(IDX_codeMode, viewModelCodeMode);
            if (viewModelCodeMode != null) {
                // read viewModel.codeMode.get()
                viewModelCodeModeGet = viewModelCodeMode.get();
            } else {
                viewModelCodeModeGet = false;
            }
        } else {
            viewModelCodeModeGet = false;
        }

        // 0x51 = invalidate | viewModel | loading; a missing view model or field reads as false.
        if ((dirtyFlags & 0x51L) != 0L) {
            ObservableBoolean viewModelLoading = null;
            if (viewModel_1 != null) {
                // read viewModel.loading
                viewModelLoading = viewModel_1.getLoading();
            }
            updateRegistration(IDX_loading, viewModelLoading);
            if (viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingGet = viewModelLoading.get();
            } else {
                viewModelLoadingGet = false;
            }
        } else {
            viewModelLoadingGet = false;
        }

        // 0x61 = invalidate | viewModel | passwordVisible; a null field leaves visibility false,
        // so the input type is 129.
        long passwordVisibleFlags = dirtyFlags & 0x61L;
        if (passwordVisibleFlags != 0L) {
            ObservableBoolean viewModelPasswordVisible = null;
            if (viewModel_1 != null) {
                // read viewModel.passwordVisible
                viewModelPasswordVisible = viewModel_1.getPasswordVisible();
            }
            // Re-registers slot 5, so later visibility changes set bit 0x20.
            updateRegistration(IDX_passwordVisible, viewModelPasswordVisible);
            if (viewModelPasswordVisible != null) {
                // read viewModel.passwordVisible.get()
                viewModelPasswordVisibleGet = viewModelPasswordVisible.get();
            }
            if (passwordVisibleFlags != 0L) {
                if(viewModelPasswordVisibleGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // 1 = plain text, 129 = text | password variation
            passwordInputType = viewModelPasswordVisibleGet ? 1 : 129;
        } else {
            // Never applied, because the input type is only set under the same 0x61 mask.
            passwordInputType = 0;
        }
    } else {
        // These values only satisfy Java's definite-assignment rule and are never applied.
        passwordInputType = 0;
        viewModelPhoneClick = null;
        viewModelQqClick = null;
        viewModelAccountGet = null;
        viewModelWechatClick = null;
        viewModelLoadingGet = false;
        viewModelForgetClick = null;
        viewModelRegisterClick = null;
        viewModelPasswordGet = null;
        viewModelCodeModeGet = false;
    }

        // Runs only on a full invalidate: it bolds the title and installs the listeners that write
        // user edits back.
        if ((dirtyFlags & 0x40L) != 0L) {
            ViewHelper.setBold(tvTitle, true);
            // Only the after-text-changed callback is set, to the inverse listener; the null
            // before and on-change callbacks add nothing.
            TextViewBindingAdapter.setTextWatcher(etAccount, null, null, null, accountWatcher);
            TextViewBindingAdapter.setTextWatcher(etPassword, null, null, null, passwordWatcher);
            // No plain checked-change listener is passed, only the inverse one.
            CompoundButtonBindingAdapter.setListeners(cbAgreement, null, agreeCheckedListener);
        }
        if ((dirtyFlags & 0x43L) != 0L) {
            // The adapter skips text that has not changed, so pushing the value back after the
            // watcher fires does not reset the cursor or loop.
            TextViewBindingAdapter.setText(etAccount, viewModelAccountGet);
        }
        // The input type is applied before the password text below; setInputType needs API 3 or
        // later.
        if ((dirtyFlags & 0x61L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.etPassword.setInputType(passwordInputType);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            TextViewBindingAdapter.setText(etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x49L) != 0L) {
            // codeMode drives the enabled state; a null model or field gives false, which disables
            // the button.
            this.btnLogin.setEnabled(viewModelCodeModeGet);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            // Under 0x41 every listener is reset; with a null model each becomes null, which
            // removes any earlier listener.
            this.btnLogin.setOnClickListener(viewModelWechatClick);
            this.tvRegister.setOnClickListener(viewModelRegisterClick);
            this.tvForgotPassword.setOnClickListener(viewModelForgetClick);
            this.tvPolicy.setOnClickListener(viewModelPhoneClick);
            this.tvPrivacy.setOnClickListener(viewModelQqClick);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            // The adapter only calls setChecked when the state differs, so the write-back listener
            // does not loop.
            CompoundButtonBindingAdapter.setChecked(cbAgreement, viewModelLoadingGet);
        }
        // The included title bar's pending bindings run in the same pass.
        ViewDataBinding.executeBindingsOn(includedTitleBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
