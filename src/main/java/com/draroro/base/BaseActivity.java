/*
 * Base for data-bound activities: onCreate inflates the layout from getLayoutID and keeps its
 * binding, then calls the subclass hooks. It keeps an optional custom title view in step with
 * setTitle. It holds at most one loading dialog, created by reflection, and collects RxJava
 * disposables. onDestroy clears both before the superclass teardown.
 */
package com.draroro.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draroro.util.AppUtils;
import com.selvavio.liangdeng.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets the content through data binding, then runs initIntentData, initToolBar, initXmlModel and
 * initCustomView in that order. Disposables added here are disposed with the activity.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
  public final String TAG = getClass().getSimpleName();
  private B binding;
  private Toolbar toolbar;
  private TextView toolbarTitle;
  private Dialog loadingDialog;
  private final CompositeDisposable disposables = new CompositeDisposable();

  public abstract int getLayoutID();

  public abstract void initIntentData();

  public abstract void initXmlModel();

  public void initCustomView() {}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding is stored before any hook runs, so getBinding() is already non-null inside
    // initIntentData and the later hooks.
    binding = DataBindingUtil.setContentView(this, getLayoutID());
    initIntentData();
    initToolBar();
    initXmlModel();
    initCustomView();
  }

  /** Takes the included title bar, if the layout has one, as the action bar; its arrow goes back. */
  public void initToolBar() {
    toolbar = findViewById(R.id.toolbar);
    toolbarTitle = findViewById(R.id.toolbar_title);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      // Hides the action bar's own title so the text appears only in the toolbar_title view.
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }
    // Re-applies the current title now that toolbarTitle is found. Before this point the override
    // below only reaches super.setTitle.
    setTitle(getTitle());
  }

  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);
    if (toolbarTitle != null) {
      toolbarTitle.setText(title);
    }
  }

  public B getBinding() {
    return binding;
  }

  public Toolbar getToolbar() {
    return toolbar;
  }

  public TextView getToolbarTitle() {
    return toolbarTitle;
  }

  public void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  public void showToast(String message) {
    AppUtils.INSTANCE.showToast(this, message);
  }

  /** Shows a dialog of the given class, made through its (Context) constructor, unless one is showing. */
  public void showLoadingDialog(Class<? extends Dialog> dialogClass) {
    // A dialog that is still showing is kept. A dismissed one is replaced by a fresh instance.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      return;
    }
    try {
      loadingDialog = dialogClass.getConstructor(Context.class).newInstance(this);
    } catch (ReflectiveOperationException e) {
      // For example, a dialog class without a public (Context) constructor ends up here as an
      // IllegalArgumentException.
      throw new IllegalArgumentException(e);
    }
    loadingDialog.show();
  }

  public void showLoadingDialog() {
    showLoadingDialog(Dialog.class);
  }

  public void closeLoadingDialog() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      // Cleared so the next showLoadingDialog call builds a new dialog.
      loadingDialog = null;
    }
  }

  @Override
  protected void onDestroy() {
    closeLoadingDialog();
    // Once disposed, the CompositeDisposable disposes anything added to it later right away.
    disposables.dispose();
    super.onDestroy();
  }
}
