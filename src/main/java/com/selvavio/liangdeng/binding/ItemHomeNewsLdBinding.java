/*
 * Binds one home news card to an IconItemState: the caption, subtitle and title observables are
 * registered as local fields 0, 2 and 3, and the state itself as field 1. Each change sets its own
 * dirty bit (0x1, 0x4, 0x8, 0x2), and invalidateAll sets 0x10. executeBindings then re-reads only
 * the values whose mask matches, so a caption change updates one text view without reloading the
 * image. The title string is passed as the url to ViewHelper.loadImage for the icon, the caption
 * fills titleText and the subtitle fills subtitleText.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.home.viewmodel.IconItemState;
import com.draroro.frame.image.ViewHelper;

public class ItemHomeNewsLdBinding extends HomeCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    public ItemHomeNewsLdBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the card container, 1 and 2 are the text views and 3 is the icon image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHomeNewsLdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields cover the view model and its three observables, so the slot numbers
        // used by updateRegistration and onFieldChange must stay within 0 to 3.
        super(bindingComponent, root, 4,
              (ImageView) bindings[3],
              (TextView) bindings[2],
              (TextView) bindings[1]);

        this.icon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // Sets 0x10, so the first pass binds every view and applies the outline.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this card's own flags count, since it has no included layouts.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model; other ids return false.
        if (1 == variableId) {
            setViewModel((IconItemState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((IconItemState) object, fieldId);
            case 2:
                return onChangeContentText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    /** localFieldId=1：viewModel */
    private boolean onChangeViewModel(IconItemState viewModel, int fieldId) {
        // Field id 0 marks the whole state dirty, and bit 0x2 makes the next pass re-read all
        // three observables and the click listener.
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x2L; }
            return true;
        }
        return false;
    }

    /** localFieldId=3：title（用作图片地址） */
    private boolean onChangeTitleText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x8L; }
            return true;
        }
        return false;
    }

    /** localFieldId=0：caption */
    private boolean onChangeSubtitleText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }

    /** localFieldId=2：subtitle */
    private boolean onChangeContentText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x4L; }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty = 0L;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ObservableField<String> subtitle = null;
        String subtitleValue = null;

        ObservableField<String> content = null;
        String contentValue = null;

        ObservableField<String> title = null;
        String titleValue = null;

        View.OnClickListener onClick = null;
        IconItemState vm = this.item;

        // 0x1F is the union of all five bits, so with clean flags nothing below is read.
        if ((dirty & 0x1FL) != 0) {
            // 0x13 combines the caption bit, state bit and invalidate bit. For example, with dirty
            // 0x1 only 0x1 & 0x13 is nonzero, while the 0x16, 0x12 and 0x1A checks are all zero,
            // so only the caption is read.
            if ((dirty & 0x13L) != 0) {
                subtitle = (vm != null) ? vm.getCaption() : null;
                // Re-registers slot 0 on whichever caption observable is current, so a replaced
                // state stops feeding changes from its old caption.
                updateRegistration(0, subtitle);
                if (subtitle != null) subtitleValue = subtitle.get();
            }
            if ((dirty & 0x16L) != 0) {
                content = (vm != null) ? vm.getSubtitle() : null;
                updateRegistration(2, content);
                if (content != null) contentValue = content.get();
            }
            if ((dirty & 0x12L) != 0) {
                // The click listener is not observable, so only a new state or a full refresh
                // updates it.
                onClick = (vm != null) ? vm.getClickListener() : null;
            }
            if ((dirty & 0x1AL) != 0) {
                title = (vm != null) ? vm.getTitle() : null;
                updateRegistration(3, title);
                if (title != null) titleValue = title.get();
            }
        }

        // 图标使用 title 的值作为图片地址
        if ((dirty & 0x1AL) != 0) {
            String url = titleValue;
            // A title change reloads the image, passing a ColorDrawable built from a resource
            // color along with the fixed arguments; a null title still reaches loadImage.
            ViewHelper.loadImage(icon, url,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(icon, 2131034112)), null, 4, null);
        }
        if ((dirty & 0x12L) != 0) {
            container.setOnClickListener(onClick);
        }
        if ((dirty & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, subtitleValue);
        }
        if ((dirty & 0x16L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, contentValue);
        }
        // Bit 0x10 comes only from invalidateAll, so the outline is applied on full refreshes, not
        // on ordinary changes.
        if ((dirty & 0x10L) != 0) {
            ViewHelper.setOutline(subtitleText, true);
        }
    }

    public void setViewModel(IconItemState vm) {
        // Moves slot 1 to the new state, so its whole-object changes reach onChangeViewModel.
        updateRegistration(1, vm);
        this.item = vm;
        synchronized (this) {
            // 0x2 falls inside every read mask, so the next pass re-fetches all observables and
            // the listener from the new state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
