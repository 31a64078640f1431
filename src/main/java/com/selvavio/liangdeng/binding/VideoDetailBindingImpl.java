/*
 * Concrete binding for the video detail layout, with no variables and no observed fields. The
 * constructor maps fourteen slots, hands slots 2 to 13 to the abstract base and keeps the root and
 * title views. Its single binding step puts an outline on the title view after each full
 * invalidation.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.draroro.frame.image.ViewHelper;

public class VideoDetailBindingImpl extends VideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView titleView;

    static {
        sIncludes = null;
        // The player view is looked up by R.id.video_view into slot 3, and the other numeric ids
        // fill slots 2 and 4 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231613, 2);
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(2131231117, 4);
        sViewsWithIds.put(2131231422, 5);
        sViewsWithIds.put(2131231421, 6);
        sViewsWithIds.put(2131231420, 7);
        sViewsWithIds.put(2131230924, 8);
        sViewsWithIds.put(2131231347, 9);
        sViewsWithIds.put(2131230871, 10);
        sViewsWithIds.put(2131230991, 11);
        sViewsWithIds.put(2131230870, 12);
        sViewsWithIds.put(2131230872, 13);
    }

    public VideoDetailBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 14, sIncludes, sViewsWithIds));
    }
    private VideoDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable slots, which matches
        // onFieldChange returning false.
        super(component, root, 0
            , (Button) bindings[12]
            , (LinearLayout) bindings[10]
            , (Button) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[2]
            , (AliyunVodPlayerView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no id entry, so the title view is found through its binding tag, which is
        // then cleared.
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, and it triggers the outline in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, because it has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, construction calls invalidateAll and the flags become 0x1; the first pass
        // applies the outline and clears the flags, and later passes do nothing until the next
        // invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
                ViewHelper.setOutline(this.titleView, true);
        }
    }
}
