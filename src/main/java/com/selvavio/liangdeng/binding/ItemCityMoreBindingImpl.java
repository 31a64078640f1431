/*
 * Keeps one item row in step with a ToggleItemState. setViewModel and the three change handlers
 * only OR a bit into mDirtyFlags under the object lock and ask for a rebind. executeBindings later
 * takes and clears those bits in one step, rereads the model's observables, and re-registers
 * listeners on whichever fields the current model holds. It then writes only the view properties
 * whose masks match. invalidateAll routes every view through that path by setting bit 8, and
 * onFieldChange sends callbacks from the three registered slots to the handler that sets the
 * matching bit.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvavio.liangdeng.module.home.viewmodel.ToggleItemState;

/**
 * Binds a ToggleItemState to one item. Selection drives the label's visibility and the title's
 * color, and the title text and click listener are bound too.
 */
public class ItemCityMoreBindingImpl extends ItemCityMoreBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root of the row, taken from index 0 of the mapped views; it receives the model's click
     * listener.
     */
    private final LinearLayout container;
    private final TextView labelView;
    /**
     * Besides showing the title, this view supplies the context for both color lookups.
     */
    private final TextView titleView;
    /**
     * Bits: 1 selected, 2 view model, 4 title, 8 full refresh. Bits 16 to 128 appear only in the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemCityMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for three views, and the private constructor reads them back from
        // the returned array at indexes 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCityMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 selected, 1 view model, 2 title. These must match the cases in
        // onFieldChange.
        super(bindingComponent, root, 3);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Runs before any model is set, so the first pass treats the row as not selected. The
        // label is invisible, the title gets the unselected color and null text, and the container
        // gets a null listener.
        this.invalidateAll();
    }

    /**
     * Other property ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(ToggleItemState model, int fieldId) {
        // Property id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 0 callback. Bit 1 falls only in mask 11, so a selection change updates visibility and
     * color but leaves the title text and listener alone.
     */
    private boolean onChangeViewModelSelected(ObservableBoolean selected, int fieldId) {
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
     * Slot 2 callback. Bit 4 falls only in mask 14, so a title change rewrites the text alone.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> title, int fieldId) {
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
     * Registering under slot 1 replaces any earlier model's listener. Notifying id 1 matches the
     * id handled in setVariable.
     */
    public void setViewModel(ToggleItemState viewModel) {
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        // Bit 2 lies in masks 11, 14 and 10, so a new model rereads selection, title and listener
        // in the next pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. The casts assume slot 0 holds
        // only the ObservableBoolean, slot 1 the model and slot 2 the title field.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModel((ToggleItemState) object, fieldId);
            case 2:
                return this.onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one locked step means a change that arrives during the pass
            // sets bits for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The model is read once, so the whole pass works on the same instance.
        ToggleItemState model = this.viewModel;
        View.OnClickListener clickListener = null;
        String title = null;
        // These defaults are only applied when mask 11 matches, because the same mask guards
        // setVisibility and setTextColor below.
        int labelVisibility = 0;
        int titleColor = 0;
        // Masks join a field bit with 2 and 8: 11 = 8|2|1 for selection, 14 = 8|4|2 for the title,
        // and 10 = 8|2 for the click listener.
        if ((dirtyFlags & 15L) != 0L) {
            // Worked example: after only a selection change, dirtyFlags is 1. 1 & 11 = 1 runs this
            // block, 1 & 14 = 0 skips the title, and 1 & 10 = 0 leaves the listener untouched.
            long selectedFlags = dirtyFlags & 11L;
            if (selectedFlags != 0L) {
                ObservableBoolean selectedField;
                boolean selected;
                if (model != null) {
                    selectedField = model.getSelected();
                } else {
                    selectedField = null;
                }

                // A null field unregisters slot 0 and counts as not selected.
                this.updateRegistration(0, selectedField);
                if (selectedField != null) {
                    selected = selectedField.get();
                } else {
                    selected = false;
                }

                // Records which branch of the selection-dependent expressions was taken
                if (selectedFlags != 0L) {
                    long branchFlags;
                    if (selected) {
                        dirtyFlags |= 32L;
                        branchFlags = 128L;
                    } else {
                        dirtyFlags |= 16L;
                        branchFlags = 64L;
                    }

                    // Only the local copy changes here. mDirtyFlags is untouched, and these bits
                    // are not checked again below.
                    dirtyFlags |= branchFlags;
                }

                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an unselected label still keeps
                // its space in the layout.
                if (selected) {
                    labelVisibility = 0;
                } else {
                    labelVisibility = 4;
                }

                if (selected) {
                    // The color comes from one of two color resources depending on selection, and
                    // titleView supplies the context for the lookup.
                    titleColor = ViewDataBinding.getColorFromResource(this.titleView, 2131034294);
                } else {
                    titleColor = ViewDataBinding.getColorFromResource(this.titleView, 2131034293);
                }
            }

            // Runs on bit 2, 4 or 8. Re-registering slot 2 moves the observer to the current
            // model's title field and drops it from any earlier one.
            if ((dirtyFlags & 14L) != 0L) {
                ObservableField<String> titleField;
                if (model != null) {
                    titleField = model.getTitle();
                } else {
                    titleField = null;
                }

                this.updateRegistration(2, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }

            // The listener comes from a plain getter with nothing observed, so only bit 2 or bit 8
            // refreshes it.
            if ((dirtyFlags & 10L) != 0L && model != null) {
                clickListener = model.getClickListener();
            }
        }

        // With a null model, the container's listener is set to null.
        if ((dirtyFlags & 10L) != 0L) {
            this.container.setOnClickListener(clickListener);
        }

        // Visibility and color share one mask, so they always update together.
        if ((dirtyFlags & 11L) != 0L) {
            this.labelView.setVisibility(labelVisibility);
            this.titleView.setTextColor(titleColor);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // Mask 14 matches the block that read the title, so title here is either freshly read
            // or null because the model or its field is null.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, because invalidateAll leaves bit 8 set, until
            // executeBindings zeroes the flags.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 8 is part of every mask, so a full refresh covers
            // any earlier bits.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 1 is the id notified in setViewModel. Any other id is reported as unhandled, and a
        // value that is not a ToggleItemState fails on the cast.
        if (1 == variableId) {
            this.setViewModel((ToggleItemState) variable);
        } else {
            handled = false;
        }

        return handled;
    }
}
