/*
 * Abstract data-binding base for the activity_video_call layout. It holds final references to the
 * layout's views that have ids, and it offers static factories that inflate or bind that layout.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_video_call, and bind ends in ViewDataBinding.bind with the same layout id. A
 * concrete subclass supplies each view through the protected constructor. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.welridor.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.welridor.video.R;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

public abstract class ActivityVideoCallBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned exactly once in the constructor, so the references
   * cannot change for the life of the binding.
   */
  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivAudioControl;

  @NonNull
  public final ImageView ivCallUser;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivReject;

  @NonNull
  public final ImageView ivTypeChange;

  @NonNull
  public final ImageView ivVideoControl;

  @NonNull
  public final LinearLayout llyAccept;

  @NonNull
  public final LinearLayout llyCancel;

  @NonNull
  public final LinearLayout llyDialogOperation;

  @NonNull
  public final LinearLayout llyInvitedOperation;

  @NonNull
  public final LinearLayout llyReject;

  @NonNull
  public final NERtcVideoView localVideoView;

  @NonNull
  public final NERtcVideoView previewLocalView;

  @NonNull
  public final NERtcVideoView remoteVideoView;

  @NonNull
  public final RelativeLayout rlyTopUserInfo;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvAcceptTip;

  @NonNull
  public final TextView tvCallComment;

  @NonNull
  public final TextView tvCallUser;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvRemoteVideoClose;

  @NonNull
  public final TextView tvTimeTip;

  /**
   * Takes the views in a fixed order, one parameter per field. A subclass must pass them in
   * exactly this order, because a mismatch would place a wrong view in a field or fail when it is
   * cast.
   */
  protected ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAccept, ImageView ivAudioControl, ImageView ivCallUser, ImageView ivCameraSwitch,
      ImageView ivCancel, ImageView ivHangup, ImageView ivReject, ImageView ivTypeChange,
      ImageView ivVideoControl, LinearLayout llyAccept, LinearLayout llyCancel,
      LinearLayout llyDialogOperation, LinearLayout llyInvitedOperation, LinearLayout llyReject,
      NERtcVideoView localVideoView, NERtcVideoView previewLocalView,
      NERtcVideoView remoteVideoView, RelativeLayout rlyTopUserInfo, TextView tvAccept,
      TextView tvAcceptTip, TextView tvCallComment, TextView tvCallUser, TextView tvCancel,
      TextView tvReject, TextView tvRemoteVideoClose, TextView tvTimeTip) {
    // Hands the component, the root view and the count of observed local fields to ViewDataBinding
    // before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAccept = ivAccept;
    this.ivAudioControl = ivAudioControl;
    this.ivCallUser = ivCallUser;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivCancel = ivCancel;
    this.ivHangup = ivHangup;
    this.ivReject = ivReject;
    this.ivTypeChange = ivTypeChange;
    this.ivVideoControl = ivVideoControl;
    this.llyAccept = llyAccept;
    this.llyCancel = llyCancel;
    this.llyDialogOperation = llyDialogOperation;
    this.llyInvitedOperation = llyInvitedOperation;
    this.llyReject = llyReject;
    this.localVideoView = localVideoView;
    this.previewLocalView = previewLocalView;
    this.remoteVideoView = remoteVideoView;
    this.rlyTopUserInfo = rlyTopUserInfo;
    this.tvAccept = tvAccept;
    this.tvAcceptTip = tvAcceptTip;
    this.tvCallComment = tvCallComment;
    this.tvCallUser = tvCallUser;
    this.tvCancel = tvCancel;
    this.tvReject = tvReject;
    this.tvRemoteVideoClose = tvRemoteVideoClose;
    this.tvTimeTip = tvTimeTip;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload below, with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and attachToRoot false. The new view has no parent, so the layout
   * params on the root element of the layout are not applied.
   */
  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding made for the layout id passed in.
    return (ActivityVideoCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_call, null, false, component);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflater adds the inflated view to root. Otherwise root only
    // supplies the layout params.
    return (ActivityVideoCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_call, root, attachToRoot, component);
  }

  /**
   * Binds a view that was already inflated from activity_video_call rather than inflating a new
   * one.
   */
  public static ActivityVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's protected bind with the layout id, then casts the result the
    // same way inflate does.
    return (ActivityVideoCallBinding)bind(component, view, R.layout.activity_video_call);
  }
}
