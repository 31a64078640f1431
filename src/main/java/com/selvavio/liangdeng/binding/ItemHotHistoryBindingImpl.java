/*
 * Shows a SearchResultViewModel as a row: a number whose color and icon visibility follow the
 * counter, a line of text from the query, and a click listener on the root. setViewModel registers
 * the model in slot 0, and executeBindings registers getLoading in slot 1 and getQuery in slot 2,
 * so changes to either come back as bits 0x2 and 0x4. Inside executeBindings, extra bits on the
 * local copy of the flags steer the color choice between counter values 1, 2, 3 and all others.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.search.viewmodel.SearchResultViewModel;

/**
 * Binds a SearchResultViewModel to a row. Slots: 0 view model, 1 counter, 2 text.
 */
public class ItemHotHistoryBindingImpl extends ItemHotHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final ImageView iconView;
    /**
     * Bits: 0x1 view model, 0x2 counter, 0x4 text, 0x8 full invalidate. Bits 0x10 to 0x800 are set
     * only on the local copy in executeBindings to record color branches.
     */
    private long mDirtyFlags = -1L;

    static {
        // Both are null, so mapBindings finds all four views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemHotHistoryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the view count: root, two text views and the icon, in that index order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHotHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // initialize components
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        setRootTag(root);
        // Sets 0x8 and schedules the first bind. With no model yet, that bind shows "0" in the
        // default color with the icon visible.
        invalidateAll();
    }

    private boolean onChangeViewModel(SearchResultViewModel ViewModel, int fieldId) {
        // Slot 0 holds the model itself. Every mask includes bit 0x1, so the counter, the text and
        // the click listener are all re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCounter(androidx.databinding.ObservableInt Counter, int fieldId) {
        // Bit 0x2 is only in mask 0xb, so a counter change redraws the number, its color and the
        // icon, but not the text line.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        // Bit 0x4 is only in mask 0xd, so a text change rewrites subtitleView alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A slot with no case returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SearchResultViewModel) object, fieldId);
            case 1:
                return onChangeCounter((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so bits added during this pass
            // schedule another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so the whole pass uses the same instance.
        SearchResultViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt counter = null;
        // These locals are declared without values and are assigned on every branch below before
        // the view setters use them.
        int counterGetValue;
        java.lang.String textGet;
        android.view.View.OnClickListener clickListener;
        int counterGetValueGtInt3ViewGONEViewVISIBLE;
        java.lang.String stringValueOfCountergetValue;
        boolean counterGetValueEqInt1;

        // 0xf covers any input bit. Every mask below includes 0x1 (model) and 0x8 (full).
        if ((dirtyFlags & 0xf) != 0) {
            // 0xb = 0x8 | 0x2 | 0x1, the bits the counter depends on.
            if ((dirtyFlags & 0xb) != 0) {
                // read viewModel.counter
                counter = viewModel != null ? viewModel.getLoading() : null;
                // Slot 1 now observes this ObservableInt, so later set calls on it arrive as
                // localFieldId 1.
                updateRegistration(1, counter);

                // read viewModel.counter.get()
                counterGetValue = counter != null ? counter.get() : 0;
                // With no model or no counter the value is 0, which gives the default color and a
                // visible icon.
                counterGetValueEqInt1 = counterGetValue == 1;
                // The number is shown as plain decimal text. For example, 12 becomes "12".
                stringValueOfCountergetValue = java.lang.String.valueOf(counterGetValue);
                boolean counterGetValueGtInt3 = counterGetValue > 3;
                // A counter of 1 is settled here (0x200). Otherwise 0x100 routes it to the ==2 and
                // ==3 checks below.
                if ((dirtyFlags & 0xb) != 0) {
                    if (counterGetValueEqInt1) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xb) != 0) {
                    dirtyFlags |= counterGetValueGtInt3 ? 0x80L : 0x40L;
                }
                // A counter above 3 hides the icon. For example, 4 gives GONE and 3 gives VISIBLE.
                counterGetValueGtInt3ViewGONEViewVISIBLE = counterGetValueGtInt3 ? View.GONE : View.VISIBLE;
            } else {
                // No counter bit is dirty, so these values are never applied and the number, color
                // and icon are left as they are.
                counter = null;
                stringValueOfCountergetValue = null;
                counterGetValue = 0;
                counterGetValueGtInt3ViewGONEViewVISIBLE = 0;
                counterGetValueEqInt1 = false;
            }
            if ((dirtyFlags & 0xd) != 0) {
                // read viewModel.text
                androidx.databinding.ObservableField<java.lang.String> text = viewModel != null ? viewModel.getQuery() : null;
                updateRegistration(2, text);

                // read viewModel.text.get()
                textGet = text != null ? text.get() : null;
            } else {
                // The text is not dirty, so subtitleView is not written on this pass.
                textGet = null;
            }
            // read viewModel.clickListener
            clickListener = (dirtyFlags & 0x9) != 0 && viewModel != null ? viewModel.getClickListener() : null;
        } else {
            // Nothing is dirty, so every value keeps a default and no view setter runs.
            stringValueOfCountergetValue = null;
            textGet = null;
            clickListener = null;
            counterGetValue = 0;
            counterGetValueGtInt3ViewGONEViewVISIBLE = 0;
            counterGetValueEqInt1 = false;
        }
        boolean counterGetValueEqInt2;
        if ((dirtyFlags & 0x100L) != 0) {
            // Re-reads and re-registers the counter in slot 1 on the 0x100 path. With no model it
            // reuses the counter read above.
            androidx.databinding.ObservableInt stateValue = viewModel != null ? viewModel.getLoading() : counter;
            updateRegistration(1, stateValue);
            if (stateValue != null) {
                // A null field keeps the value from the first read, which is 0 when the model has
                // no counter.
                counterGetValue = stateValue.get();
            }
            counterGetValueEqInt2 = counterGetValue == 2;
            if ((dirtyFlags & 0x100L) != 0) {
                // 0x800 marks a counter of 2. 0x400 sends all other values on to the check for 3.
                if (counterGetValueEqInt2) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            counterGetValueEqInt2 = false;
        }
        int titleViewTextColor;
        // Reached only for counters other than 1 and 2. A value of 3 picks one color, anything
        // else the default.
        if ((dirtyFlags & 0x400L) != 0) {
            boolean counterGetValueEqInt3 = counterGetValue == 3;
            if ((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= counterGetValueEqInt3 ? 0x20L : 0x10L;
            }
            // Picks one of two color resources: one for exactly 3, the other for any value other
            // than 1, 2 or 3. For example, 7 and 0 both get the default.
            titleViewTextColor = getColorFromResource(titleView, counterGetValueEqInt3 ? 2131034303 : 2131034300);
        } else {
            titleViewTextColor = 0;
        }
        // A counter of 2 overrides the color from the block above.
        if ((dirtyFlags & 0x100L) != 0) {
            if (counterGetValueEqInt2) {
                titleViewTextColor = getColorFromResource(titleView, 2131034302);
            }
        } else {
            // Without 0x100 the counter was 1 or was not dirty. The color is reset here and set
            // again below when the counter is 1.
            titleViewTextColor = 0;
        }
        // Later assignments win, so the color follows 1, 2, 3, or default. When no counter bit is
        // dirty the color stays 0 but is never applied.
        long counterDirtyFlags = dirtyFlags & 0xbL;
        if (counterDirtyFlags != 0) {
            if (counterGetValueEqInt1) {
                titleViewTextColor = getColorFromResource(titleView, 2131034301);
            }
        } else {
            titleViewTextColor = 0;
        }
        if ((dirtyFlags & 0x9) != 0) {
            // Applied only when the model changed or on a full rebind. A null listener clears the
            // handler.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if (counterDirtyFlags != 0) {
            // Shows the counter as text. For example, 5 shows "5" and hides the icon.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stringValueOfCountergetValue);
            // Text, color and icon visibility are set together, so all three follow the same
            // counter value.
            this.titleView.setTextColor(titleViewTextColor);
            this.iconView.setVisibility(counterGetValueGtInt3ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xd) != 0) {
            // subtitleView shows the query text. A null value clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, textGet);
        }
    }

    /**
     * Registers the model in slot 0 before storing it, marks 0x1, and notifies property 1, the id
     * setVariable accepts.
     */
    public void setViewModel(@Nullable SearchResultViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only schedules executeBindings. The views change on that pass, not inside this call.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x8. Every mask contains it, so all views are redrawn.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 1 is accepted. The cast throws when the value is not a
            // SearchResultViewModel.
            case 1:
                setViewModel((SearchResultViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
}
