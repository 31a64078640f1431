/*
 * Binds a selectable row to a ToggleItemState. The selected flag drives the title view's
 * visibility, the subtitle color and the root background color. The title string fills
 * subtitleText, and the click listener goes on the root. The setter and change handlers only OR
 * bits into mDirtyFlags and request a rebind. executeBindings clears the bits under the lock,
 * rereads only the affected values, re-registers slots 0 and 2 on the fields the model currently
 * returns, and writes the matching views.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.welridor.video.R;

/**
 * Binds one toggle item to a ToggleItemState. Dirty bits: 0x1 is local field 0, 0x2 the view
 * model, 0x4 local field 2, and 0x8 a full rebind.
 */
public class ItemCityBindingImpl extends ItemCityBinding {

    /**
     * No included layouts and no id-only views, so mapBindings finds all three views by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Only its visibility is bound, and it comes from the selected flag.
     */
    @NonNull
    private final TextView titleText;
    /**
     * Receives the string from getTitle and a color chosen by the selected flag.
     */
    @NonNull
    private final TextView subtitleText;

    // Bit set of pending binding updates; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    public ItemCityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes and no views with ids: three slots, the root plus the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3
                , sIncludes, sViewsWithIds));
    }

    private ItemCityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root
            , Object[] bindings) {
        // Three local fields, matching ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        // Slot 0 is the root layout; slots 1 and 2 are the two text views. Each tag is cleared
        // once the reference is held.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        // Lets the binding be found again from the root view.
        setRootTag(root);
        // Queues the first pass with 0x8, so every section runs once.
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets the bit. Other property ids return false and cause no rebind.
     */
    private boolean onViewModelChanged(@NonNull com.selvavio.liangdeng.module.home.viewmodel.ToggleItemState viewModel_0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 is in every mask, so a whole-model change redoes all three groups of writes.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the ObservableBoolean from getSelected. Its bit 0x1 matches only mask 0xb,
     * which redoes the background, the title visibility and the subtitle color.
     */
    private boolean onEnabledChanged(@NonNull ObservableBoolean enabled_1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the field from getTitle. Its bit 0x4 matches only 0xe, which rewrites
     * subtitleText's text.
     */
    private boolean onTitleChanged(@NonNull ObservableField<String> title_2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Other ids return false and change nothing, and a value
        // of another type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.selvavio.liangdeng.module.home.viewmodel.ToggleItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the view model as local field 1, sets 0x2 and schedules a rebind. Null is allowed.
     */
    public void setViewModel(@Nullable com.selvavio.liangdeng.module.home.viewmodel.ToggleItemState ViewModel) {
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners of this binding about variable 1 before the pass is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids here must match the updateRegistration calls: 0 is the selected flag, 1 the
        // view model and 2 the title field.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChanged((com.selvavio.liangdeng.module.home.viewmodel.ToggleItemState) object, fieldId);
            case 2:
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so changes flagged during this pass carry
        // over to the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener vmOnClick = null;
        int viewMEnabledViewVisibl = 0;
        int subtitleTextAndroidColorColo4 = 0;
        java.lang.String vmTitleGet = null;
        int rootLayoutAndroidColorColo1 = 0;

        // A single read of the field, so the whole pass uses one model.
        com.selvavio.liangdeng.module.home.viewmodel.ToggleItemState viewModel = this.viewModel;
        // 0xf covers every bit. With none set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb = 0x8 | 0x2 | 0x1: reread on a full rebind, a new view model, or a change on
            // local field 0.
            if ((dirtyFlags & 0xbL) != 0) {
                // read vm.visible
                boolean hasViewModel = viewModel != null;
                ObservableBoolean vmObj = null;
                if (hasViewModel) {
                    vmObj = viewModel.getSelected();
                }
                // Moves slot 0 to the flag the model returns now. A null model drops the
                // registration, and the flag then counts as false.
                updateRegistration(0, vmObj);
                boolean visible = false;
                if (vmObj != null) {
                    visible = vmObj.get();
                }

                if ((dirtyFlags & 0xbL) != 0) {
                    if (visible) {
                        dirtyFlags |= 0x20L | 0x80L;
                    } else {
                        dirtyFlags |= 0x10L | 0x40L;
                    }
                    dirtyFlags |= visible ? 0x200 : 0x100;
                }

                // INVISIBLE hides the title but keeps its space in the layout.
                viewMEnabledViewVisibl = visible ? View.VISIBLE : View.INVISIBLE;
                // Both colors switch on the same flag and are resolved through each view's own
                // context.
                subtitleTextAndroidColorColo4 = ViewDataBinding.getColorFromResource(this.subtitleText, visible ? R.color.home_label_checked : R.color.home_label_unchecked);
                // Example: a null view model leaves visible false, so the title is INVISIBLE, the
                // subtitle uses home_label_unchecked and the border uses home_border_normal; a
                // true flag picks VISIBLE, home_label_checked and home_border_active.
                rootLayoutAndroidColorColo1 = ViewDataBinding.getColorFromResource(this.rootLayout, visible ? R.color.home_border_active : R.color.home_border_normal);
            }
            // 0xe = 0x8 | 0x4 | 0x2, tied to local field 2.
            if ((dirtyFlags & 0xeL) != 0) {
                // read vm.title
                boolean hasViewModel = viewModel != null;
                ObservableField<String> vmObj = null;
                if (hasViewModel) {
                    vmObj = viewModel.getTitle();
                }
                updateRegistration(2, vmObj);
                if (vmObj != null) {
                    vmTitleGet = vmObj.get();
                }
            }
            // 0xa = 0x8 | 0x2. The listener is not observed, so only a new view model or a full
            // rebind rereads it.
            if ((dirtyFlags & 0xaL) != 0) {
                // read vm.clickListener
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    vmOnClick = viewModel.getClickListener();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // Applied under the same 0xb mask that computed them, so the zero defaults never reach
            // the views.
            ViewBindingAdapter.setBackground(this.rootLayout
                    , Converters.convertColorToDrawable(rootLayoutAndroidColorColo1));
            this.titleText.setVisibility(viewMEnabledViewVisibl);
            this.subtitleText.setTextColor(subtitleTextAndroidColorColo4);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null view model or null listener leaves the row with no click listener.
            this.rootLayout.setOnClickListener(vmOnClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Null when the model or its title field is missing.
            TextViewBindingAdapter.setText(this.subtitleText, vmTitleGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x8 alone is enough because every mask includes it.
            mDirtyFlags = 0x8L;
        }
        // Schedules the pass rather than binding at once.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings takes the bits, including right after construction.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
