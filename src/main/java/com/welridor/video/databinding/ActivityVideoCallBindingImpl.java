/*
 * Concrete binding for activity_video_call, with no variables or observed fields. Its constructor
 * collects 27 views from the inflated tree in a single pass and hands them to the base class.
 * mapBindings places the root at slot 0 and puts each view whose id is in sViewsWithIds at that
 * id's slot. The private constructor then casts those slots into the base fields. In the rebind
 * cycle, invalidateAll sets the dirty flag and requestRebind schedules executeBindings, which only
 * clears the flag again.
 */
package com.welridor.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.welridor.video.R;

public class ActivityVideoCallBindingImpl extends ActivityVideoCallBinding  {

    /**
     * Null means the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take 1 through 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remote_video_view, 1);
        sViewsWithIds.put(R.id.preview_local_view, 2);
        sViewsWithIds.put(R.id.rly_top_user_info, 3);
        sViewsWithIds.put(R.id.iv_call_user, 4);
        sViewsWithIds.put(R.id.tv_call_user, 5);
        sViewsWithIds.put(R.id.tv_call_comment, 6);
        sViewsWithIds.put(R.id.local_video_view, 7);
        sViewsWithIds.put(R.id.iv_camera_switch, 8);
        sViewsWithIds.put(R.id.lly_dialog_operation, 9);
        sViewsWithIds.put(R.id.iv_type_change, 10);
        sViewsWithIds.put(R.id.iv_audio_control, 11);
        sViewsWithIds.put(R.id.iv_video_control, 12);
        sViewsWithIds.put(R.id.iv_hangup, 13);
        sViewsWithIds.put(R.id.tv_time_tip, 14);
        sViewsWithIds.put(R.id.tv_accept_tip, 15);
        sViewsWithIds.put(R.id.lly_invited_operation, 16);
        sViewsWithIds.put(R.id.lly_reject, 17);
        sViewsWithIds.put(R.id.iv_reject, 18);
        sViewsWithIds.put(R.id.tv_reject, 19);
        sViewsWithIds.put(R.id.lly_accept, 20);
        sViewsWithIds.put(R.id.iv_accept, 21);
        sViewsWithIds.put(R.id.tv_accept, 22);
        sViewsWithIds.put(R.id.lly_cancel, 23);
        sViewsWithIds.put(R.id.iv_cancel, 24);
        sViewsWithIds.put(R.id.tv_cancel, 25);
        sViewsWithIds.put(R.id.tv_remote_video_close, 26);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityVideoCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 27: the root in slot 0 plus the 26 id slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order. For
        // example, ivAccept comes first and reads slot 21, because iv_accept maps to 21.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (com.netease.lava.nertc.sdk.video.NERtcVideoView) bindings[7]
            , (com.netease.lava.nertc.sdk.video.NERtcVideoView) bindings[2]
            , (com.netease.lava.nertc.sdk.video.NERtcVideoView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is the root RelativeLayout. Its tag is cleared, and setRootTag then stores this
        // binding on root so that a later bind on the same view can find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because nothing here has its own dirty bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still pending. The lock matches the writes in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is told there are 0 local fields, so there is never a field change that could
        // request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate. Clearing the flags makes hasPendingBindings return
        // false once the scheduled pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
