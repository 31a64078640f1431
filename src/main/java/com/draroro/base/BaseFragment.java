/*
 * Subclasses give a layout id and put setup in the four hooks, which all run from onViewCreated,
 * so a subclass overriding that method must call super for them to run. The toast and
 * loading-dialog helpers do nothing when the fragment is detached or hosted by an activity other
 * than BaseActivity. Work tied to the view goes through addDisposable, so it ends with the view
 * rather than with the fragment.
 */
package com.draroro.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.draroro.util.AppUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Inflates getLayoutId() through data binding, then runs initData, initView, initListeners and
 * registerEventBus once the view exists. Disposables added here are disposed with the view.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
  private B binding;
  private final CompositeDisposable disposables = new CompositeDisposable();

  public abstract int getLayoutId();

  public void initData() {}

  public void initView() {}

  public void initListeners() {}

  public void registerEventBus() {}

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    // When DataBindingUtil.inflate gives no binding for the layout, the layout is inflated again
    // as plain views and getBinding returns null from then on.
    return binding != null ? binding.getRoot() : inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initData();
    initView();
    initListeners();
    registerEventBus();
  }

  @Override
  public void onDestroyView() {
    // clear rather than dispose keeps the container usable, so the view recreated after a
    // back-stack return can add new disposables.
    disposables.clear();
    super.onDestroyView();
  }

  public B getBinding() {
    return binding;
  }

  public void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  public void showToast(String message) {
    // getContext is null once the fragment is detached, so the toast is skipped then.
    if (getContext() != null) {
      AppUtils.INSTANCE.showToast(getContext(), message);
    }
  }

  public void showLoadingDialog(Class<? extends Dialog> dialogClass) {
    // A detached fragment has a null activity, which fails the instanceof check, so nothing is
    // shown.
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity<?>) getActivity()).showLoadingDialog(dialogClass);
    }
  }

  public void closeLoadingDialog() {
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity<?>) getActivity()).closeLoadingDialog();
    }
  }
}
