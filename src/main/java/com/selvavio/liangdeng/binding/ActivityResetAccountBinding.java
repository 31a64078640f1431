/*
 * Binds the activity_reset_account layout without any data: it maps the root and four views by id
 * and passes them, with 0, to TwoButtonBinding. One dirty bit records whether a rebind is pending,
 * and executeBindings only clears it.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.welridor.video.R;

/** activity_reset_account: ResetAccountActivity finds its views by id; slots 1-4 feed TwoButtonBinding. */
public class ActivityResetAccountBinding extends TwoButtonBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.agree, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.titleDes, 3);
        sViewsWithIds.put(R.id.third, 4);
    }
    private long mDirtyFlags = -1L;

    public ActivityResetAccountBinding(DataBindingComponent bindingComponent, View root) {
        // The five-slot array holds the root at 0, whose tag is cleared, and the agree and cancel
        // buttons and the titleDes and third text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivityResetAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used; it stays set until executeBindings clears it, and
            // hasPendingBindings reports exactly that.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts id 1 without keeping the value, since nothing is bound to data; other ids return
        // false.
        return variableId == 1;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
