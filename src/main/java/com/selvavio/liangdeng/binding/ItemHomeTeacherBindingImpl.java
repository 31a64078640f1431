/*
 * Shows a CardItemState on a card. setItemModel registers the model in slot 2, and executeBindings
 * reads cornerRadius, title, subtitle, hint and the click listener, registering each observable in
 * its own slot. onFieldChange turns a slot change into a dirty bit, and executeBindings uses masks
 * to recompute and redraw only the affected views. The model fields do not go to the views of the
 * same name: subtitle goes to titleView, the cornerRadius number to subtitleView, hint to
 * valueView, and title is the image source for iconView.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.home.viewmodel.CardItemState;
import com.draroro.frame.image.ViewHelper;

/**
 * Binds a CardItemState to a five-view card. Each observable it reads gets its own local field
 * slot and dirty bit, so a change to one property redraws only the views that depend on it.
 */
public class ItemHomeTeacherBindingImpl extends ItemHomeTeacherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView valueView;
    @NonNull
    private final ImageView iconView;
    /**
     * Starts as -1 (all bits set), so the first bind treats everything as dirty. Bits: 0x1
     * cornerRadius, 0x2 title, 0x4 item model, 0x8 subtitle, 0x10 hint, 0x20 full invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        // Both are null, so mapBindings finds all five views by their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemHomeTeacherBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the view array. Indices 0 to 4 must match the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemHomeTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 here is the count of observable slots, 0 to 4, that onFieldChange dispatches on.
        super(bindingComponent, root, 5);
        // initialize components
        this.rootLayout = (FrameLayout) bindings[0];
        // The tags were only needed to find the views. They are cleared once the views are
        // captured.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.valueView = (TextView) bindings[3];
        this.valueView.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind through the 0x20 bit.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the model dirty. Any other field id is reported as no change, so no
     * rebind is requested.
     */
    private boolean onChangeItemModel(CardItemState ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(androidx.databinding.ObservableField<String> Title, int fieldId) {
        // Set when the title ObservableField notifies. Bit 0x2 falls only under mask 0x26, which
        // drives the image load into iconView.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(androidx.databinding.ObservableField<String> Subtitle, int fieldId) {
        // Bit 0x8 falls only under mask 0x2c, so a subtitle change rewrites titleView and nothing
        // else.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeValue(androidx.databinding.ObservableFloat Value, int fieldId) {
        // Slot 0 holds the ObservableFloat. Bit 0x1 redraws the number in subtitleView through
        // mask 0x25.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconUrl(androidx.databinding.ObservableField<String> IconUrl, int fieldId) {
        // Slot 4 holds the hint field registered in executeBindings. Bit 0x10 reaches valueView
        // through mask 0x34.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 cornerRadius, 1 title, 2 item model,
     * 3 subtitle, 4 hint. Each cast must match the object registered in that slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class to schedule a rebind. A slot with no case returns
        // false, so nothing is redrawn.
        switch (localFieldId) {
            case 0:
                return onChangeValue((androidx.databinding.ObservableFloat) object, fieldId);
            case 1:
                return onChangeTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeItemModel((CardItemState) object, fieldId);
            case 3:
                return onChangeSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeIconUrl((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that lands during this pass sets
        // fresh bits and gets its own rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null. A view whose mask is not hit is skipped below rather than
        // cleared, because each setter runs under the same mask as its read.
        java.lang.String androidxDatabindingObservableFieldGetIconUrl = null;
        // The model is read into a local once, so every block in this pass sees the same instance.
        CardItemState itemModel = mItemModel;
        java.lang.String androidxDatabindingObservableFieldGetSubtitle = null;
        java.lang.String androidxDatabindingObservableFieldGetHint = null;
        androidx.databinding.ObservableField<java.lang.String> title = null;
        java.lang.String stringValueOfAndroidxDatabindingViewDataBindingSafeUnboxAndroidxDatabindingObservableFieldGetValue = null;
        androidx.databinding.ObservableFloat value = null;
        androidx.databinding.ObservableField<java.lang.String> hint = null;
        androidx.databinding.ObservableField<java.lang.String> subtitle = null;
        android.view.View.OnClickListener itemModelGetPrimaryClickListener = null;

        // 0x3f covers all six bits. Every block below includes 0x4 (model) and 0x20 (full), for
        // example 0x25 = 0x20 | 0x4 | 0x1.
        if ((dirtyFlags & 0x3f) != 0) {
            // With no model or no cornerRadius, 0f is used, so the text becomes "0.0".
            if ((dirtyFlags & 0x25) != 0) {
                // read itemModel.cornerRadius
                value = itemModel != null ? itemModel.getCornerRadius() : null;
                // Re-points slot 0 at the current ObservableFloat so later changes arrive as
                // localFieldId 0. A null value leaves the slot with nothing to observe.
                updateRegistration(0, value);

                // read String.valueOf(itemModel.cornerRadius.get())
                stringValueOfAndroidxDatabindingViewDataBindingSafeUnboxAndroidxDatabindingObservableFieldGetValue = java.lang.String.valueOf(value != null ? value.get() : 0f);
            }
            // 0x26 = 0x20 | 0x4 | 0x2, so the title is re-read on a full bind, on a new model, or
            // on a title change.
            if ((dirtyFlags & 0x26) != 0) {
                // read itemModel.title
                title = itemModel != null ? itemModel.getTitle() : null;
                // Slot 1 now follows this title field, so a later title change sets 0x2.
                updateRegistration(1, title);

                // read itemModel.title.get()
                androidxDatabindingObservableFieldGetIconUrl = title != null ? title.get() : null;
            }
            // 0x2c = 0x20 | 0x8 | 0x4.
            if ((dirtyFlags & 0x2c) != 0) {
                // read itemModel.subtitle
                subtitle = itemModel != null ? itemModel.getSubtitle() : null;
                // Slot 3 now observes the new subtitle field, and the previous one, if any, is
                // dropped.
                updateRegistration(3, subtitle);

                // read itemModel.subtitle.get()
                androidxDatabindingObservableFieldGetSubtitle = subtitle != null ? subtitle.get() : null;
            }
            // The click listener has no observable slot. It refreshes only when the model changes
            // or on a full invalidate (0x24).
            if ((dirtyFlags & 0x24) != 0) {
                // read itemModel != null ? itemModel.getPrimaryClickListener() : null
                itemModelGetPrimaryClickListener = itemModel != null ? itemModel.getPrimaryClickListener() : null;
            }
            // 0x34 = 0x20 | 0x10 | 0x4.
            if ((dirtyFlags & 0x34) != 0) {
                // read itemModel.hint
                hint = itemModel != null ? itemModel.getHint() : null;
                // With a null hint field the slot is cleared, and the text below becomes null.
                updateRegistration(4, hint);

                // read itemModel.hint.get()
                androidxDatabindingObservableFieldGetHint = hint != null ? hint.get() : null;
            }
        }
        // With a null model the listener is null, which removes click handling from the whole
        // card.
        if ((dirtyFlags & 0x24) != 0) {
            this.rootLayout.setOnClickListener(itemModelGetPrimaryClickListener);
        }
        if ((dirtyFlags & 0x2c) != 0) {
            // titleView receives the subtitle text. A null string clears the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, androidxDatabindingObservableFieldGetSubtitle);
        }
        // Outlines are applied only on a full invalidate. Per-field changes never reapply them.
        if ((dirtyFlags & 0x20) != 0) {
            ViewHelper.setOutline(this.titleView, true);
            ViewHelper.setOutline(this.subtitleView, true);
        }
        if ((dirtyFlags & 0x25) != 0) {
            // subtitleView shows cornerRadius as text. For example, 8f shows "8.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, stringValueOfAndroidxDatabindingViewDataBindingSafeUnboxAndroidxDatabindingObservableFieldGetValue);
        }
        if ((dirtyFlags & 0x34) != 0) {
            // valueView shows the hint. A null hint clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, androidxDatabindingObservableFieldGetHint);
        }
        if ((dirtyFlags & 0x26) != 0) {
            // The title string is passed as the image source for iconView. The third argument is a
            // drawable made from a color resource, and the fourth is true.
            ViewHelper.loadImage(this.iconView, androidxDatabindingObservableFieldGetIconUrl, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(iconView, 2131034112)), true, null, null);
        }
    }

    /**
     * Registers the model in slot 2 before storing it, marks 0x4, and notifies property 1, the
     * same id setVariable accepts. With a null model every read falls back to null or 0f.
     */
    public void setItemModel(@Nullable CardItemState ItemModel) {
        updateRegistration(2, ItemModel);
        this.mItemModel = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        // Only schedules executeBindings. The views change on that pass, not inside this call.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, including the -1 start value before the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. Every mask in executeBindings contains
            // 0x20, so this alone forces a full redraw.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 maps to the item model. The cast throws if the value is not a
        // CardItemState, and null is passed through.
        switch (variableId) {
            case 1:
                setItemModel((CardItemState) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
}
