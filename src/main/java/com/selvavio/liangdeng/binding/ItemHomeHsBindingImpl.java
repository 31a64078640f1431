/*
 * Keeps one list item in step with an IconItemState through per-field dirty bits. setItem and the
 * five change handlers only OR a bit into mDirtyFlags under the lock and request a rebind.
 * executeBindings takes and clears the bits, rereads and re-registers only the fields whose mask
 * matches, and then updates only those views. Every data mask contains both the item bit 0x2 and
 * the full-rebind bit 0x20, so replacing the item or calling invalidateAll refreshes all of them,
 * while a single field change touches one view.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvavio.liangdeng.module.home.viewmodel.IconItemState;
import com.draroro.frame.image.ViewHelper;

/**
 * Binds an IconItemState to one list item. Dirty bits: 0x1 caption, 0x2 item, 0x4 subtitle, 0x8
 * title, 0x10 hint, matching local ids 0 to 4. 0x20 is a full rebind.
 */
public class ItemHomeHsBindingImpl extends ItemHomeHsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout rootLayout;

    public ItemHomeHsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped. The private constructor passes indexes 3, 1, 4 and 2 to the base
        // as hintText, iconImage, captionText and subtitleText, and keeps index 0 as rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeHsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields, ids 0 to 4, one per observable above.
        super(bindingComponent, root, 5
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.hintText.setTag(null);
        this.iconImage.setTag(null);
        // rootLayout is the only view the base class does not expose, and it carries the click
        // listener.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.captionText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // This runs before any item exists, so the first pass writes null to every text view,
        // loads the image with a null source, clears the listener and applies the outline.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts as all ones, but the constructor's call to invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask in executeBindings, so this rebinds every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x20 right after construction, counts as pending until
        // executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The casts rely on each slot holding the type registered for it: slots 0, 2, 3 and 4 get
     * string fields in executeBindings, and slot 1 gets the item in setItem.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler marks its bit only for fieldId 0, a whole-object change. Other property ids
        // return false.
        switch (localFieldId) {
        case 0 :
            return onChangeItemCaption((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeItem((IconItemState) object, fieldId);
        case 2 :
            return onChangeItemSubtitle((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeItemTitle((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeItemHint((ObservableField<String>) object, fieldId);
        }
        // Slots outside 0 to 4 are never registered, so they report no change.
        return false;
    }
    private boolean onChangeItemCaption(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeItem(IconItemState IconItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeItemSubtitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeItemTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeItemHint(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted. A value of another type with this id fails on the
        // cast.
        if (1 == variableId) {
            setItem((IconItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(IconItemState Item) {
        // Registered under local id 1, which onFieldChange routes to onChangeItem.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable accepts for the item.
        notifyPropertyChanged(1);
        // Only 0x2 is set, but every data mask includes it, so the next pass rereads all five
        // fields. The outline step is the one exception, since its mask is 0x20 alone.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass set bits for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> itemCaption = null;
        // mItem is read once, so the pass works on one item even if setItem runs meanwhile.
        IconItemState item = mItem;
        android.view.View.OnClickListener itemClickListener = null;
        ObservableField<String> itemSubtitle = null;
        ObservableField<String> itemTitle = null;
        java.lang.String itemTitleGet = null;
        java.lang.String itemCaptionGet = null;
        java.lang.String itemSubtitleGet = null;
        ObservableField<String> itemHint = null;
        java.lang.String itemHintGet = null;

        // 0x3f means any of the five observables changed or a full rebind was requested.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is full rebind, item replaced, or caption changed. A new item must have its
            // caption field read again too.
            if ((dirtyFlags & 0x23L) != 0) {
                    // Worked example: a caption change alone gives dirtyFlags 0x1. 0x1 & 0x23 is
                    // nonzero, so this block runs, while 0x1 & 0x26, 0x22, 0x2a and 0x32 are all
                    // zero, so only captionText is rewritten.
                    if (item != null) {
                        // read item.caption
                        itemCaption = item.getCaption();
                    }
                    // Re-registering moves the observer to the current field. A null field drops
                    // it.
                    updateRegistration(0, itemCaption);


                    if (itemCaption != null) {
                        // read item.caption.get()
                        itemCaptionGet = itemCaption.get();
                    }
            }
            // 0x26 is full rebind, item replacement, or the subtitle bit 0x4.
            if ((dirtyFlags & 0x26L) != 0) {


                    if (item != null) {
                        // read item.subtitle
                        itemSubtitle = item.getSubtitle();
                    }
                    updateRegistration(2, itemSubtitle);


                    if (itemSubtitle != null) {
                        // read item.subtitle.get()
                        itemSubtitleGet = itemSubtitle.get();
                    }
            }
            // The click listener comes from a plain getter with no observable. Only item
            // replacement or a full rebind refreshes it.
            if ((dirtyFlags & 0x22L) != 0) {


                    if (item != null) {
                        // read item.clickListener
                        itemClickListener = item.getClickListener();
                    }
            }
            // 0x2a adds the title bit 0x8. The title value feeds the image, not a text view.
            if ((dirtyFlags & 0x2aL) != 0) {


                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
                    updateRegistration(3, itemTitle);


                    if (itemTitle != null) {
                        // read item.title.get()
                        itemTitleGet = itemTitle.get();
                    }
            }
            // 0x32 adds the hint bit 0x10.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (item != null) {
                        // read item.hint
                        itemHint = item.getHint();
                    }
                    updateRegistration(4, itemHint);


                    if (itemHint != null) {
                        // read item.hint.get()
                        itemHintGet = itemHint.get();
                    }
            }
        }
        // Each view update below reuses the mask of the block that read its value, so a view is
        // written only when that value was just reread. Where the value is null because the item
        // or field is missing, the view is still written with null.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, itemHintGet);
        }
        // The title text is passed as the image source. The placeholder is a colour resource
        // converted to a drawable.
        if ((dirtyFlags & 0x2aL) != 0) {

            ViewHelper.loadImage(this.iconImage, itemTitleGet,
            		Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.iconImage, 2131034112)), null, 4, null);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // A null item sets a null listener, which clears the click handler.
            this.rootLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.captionText, itemCaptionGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitleGet);
        }
        // The outline is applied once per full rebind, not on data changes.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewHelper.setOutline(this.subtitleText, true);
        }
    }
}
