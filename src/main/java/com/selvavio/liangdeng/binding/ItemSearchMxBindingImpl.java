/*
 * Shows a SearchViewModel on a search row: the result title, history text and hint go to three
 * text views, the keyword goes to the image loader, and the click listener goes on the root.
 * setViewModel registers the model in slot 1, and executeBindings registers each of its four
 * string fields in its own slot. A change to one field sets one dirty bit and redraws only its
 * view. The listener is not observed, so it updates only on a new model or a full rebind.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.search.viewmodel.SearchViewModel;
import com.draroro.frame.image.ViewHelper;

/**
 * Dirty bits: 0x1 result title, 0x2 view model, 0x4 hint, 0x8 keyword, 0x10 history text, 0x20
 * full rebind. Each mask is 0x22 plus one field bit; for example, 0x26 covers the hint.
 */
public class ItemSearchMxBindingImpl extends ItemSearchMxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout constraintRoot;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemSearchMxBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        // 5 slots: 0 root, 1 imageView, 2 to 4 the texts, all found by layout tag.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchMxBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The text slots run in reverse: firstText is slot 4 and thirdText is slot 2.
        super(component, root, 5
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Every bit is set, so hasPendingBindings reports true before the first pass.
        // invalidateAll then narrows the flags to 0x20.
        this.mDirtyFlags = -1L;
        // Each captured view has its binding tag cleared, and the root instead receives this
        // binding through setRootTag.
        this.imageView.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Queues the first pass with 0x20, which every mask includes, so all views are set even
        // with no model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and is part of every mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 maps to the model. The cast throws for any other type, and null is
        // passed through to clear the model.
        if (1 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Watches the new model and unregisters the old one. A null model only unregisters.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Every field mask contains 0x2, so a new model re-reads all four fields and the click
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        // Only schedules executeBindings. The views change on that pass, not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 result title, 1 model, 2 hint, 3 keyword, 4 history text. They match the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((SearchViewModel) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeExtraText((ObservableField<String>) object, fieldId);
        }
        // A slot with no case reports no change.
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the field dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        // Slot 1 is the model. A fieldId 0 notification re-reads every field, just as setViewModel
        // does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        // Slot 2 holds the hint. Bit 0x4 redraws thirdText only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageUrl(ObservableField<String> ImageUrl, int fieldId) {
        // Slot 3 holds the keyword. Bit 0x8 redraws imageView only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraText(ObservableField<String> ExtraText, int fieldId) {
        // Slot 4 holds the history text. Bit 0x10 redraws secondText only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a field change during this pass
            // sets new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // A local stays null when its mask is not hit, and the matching setter below is skipped
        // under the same mask, so untouched views keep their content.
        ObservableField<String> viewModelGetResultTitle = null;
        ObservableField<String> viewModelGetHint = null;
        ObservableField<String> viewModelGetHistoryText = null;
        String viewModelGetHistoryTextGet = null;
        String viewModelGetResultTitleGet = null;
        ObservableField<String> viewModelGetKeyword = null;
        // The model is read once, so all blocks in this pass use the same instance. With a null
        // model every field and the listener stay null.
        SearchViewModel viewModel = this.viewModel;
        String viewModelGetHintGet = null;
        android.view.View.OnClickListener viewModelGetClickListener = null;
        String viewModelGetKeywordGet = null;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is the result title, model or full-rebind bit.
            if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getResultTitle()
                        viewModelGetResultTitle = viewModel.getResultTitle();
                    }
                    // Called even with a null field, which drops whatever slot 0 was observing
                    // before.
                    updateRegistration(0, viewModelGetResultTitle);


                    if (viewModelGetResultTitle != null) {
                        // read viewModel.getResultTitle().get()
                        viewModelGetResultTitleGet = viewModelGetResultTitle.get();
                    }
            }
            // 0x26 is the hint, model or full-rebind bit.
            if ((dirtyFlags & 0x26L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getHint()
                        viewModelGetHint = viewModel.getHint();
                    }
                    updateRegistration(2, viewModelGetHint);


                    if (viewModelGetHint != null) {
                        // read viewModel.getHint().get()
                        viewModelGetHintGet = viewModelGetHint.get();
                    }
            }
            // 0x32 is the history text, model or full-rebind bit.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getHistoryText()
                        viewModelGetHistoryText = viewModel.getHistoryText();
                    }
                    // Slot 4 now follows the history field, so edits to it set 0x10.
                    updateRegistration(4, viewModelGetHistoryText);


                    if (viewModelGetHistoryText != null) {
                        // read viewModel.getHistoryText().get()
                        viewModelGetHistoryTextGet = viewModelGetHistoryText.get();
                    }
            }
            // 0x22 is the model or full-rebind bit only, since the click listener is not observed.
            if ((dirtyFlags & 0x22L) != 0) {

                    // The listener is read straight from the model with no registration, so a
                    // later swap of the listener is not noticed until the model changes.
                    if (viewModel != null) {
                        // read viewModel.getClickListener()
                        viewModelGetClickListener = viewModel.getClickListener();
                }
            }
            // 0x2a is the keyword, model or full-rebind bit.
            if ((dirtyFlags & 0x2aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getKeyword()
                        viewModelGetKeyword = viewModel.getKeyword();
                    }
                    updateRegistration(3, viewModelGetKeyword);


                    if (viewModelGetKeyword != null) {
                        // read viewModel.getKeyword().get()
                        viewModelGetKeywordGet = viewModelGetKeyword.get();
                    }
            }
        }
        // Runs on a keyword change, a new model or a full rebind. A null keyword is still passed
        // to the loader.
        if ((dirtyFlags & 0x2aL) != 0) {

            // The keyword value goes to imageView together with a color read from a resource.
            ViewHelper.loadImage(this.imageView, viewModelGetKeywordGet, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.imageView, 2131034112)), null, 4, null);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // A null listener removes click handling from the row.
            this.constraintRoot.setOnClickListener(viewModelGetClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // firstText shows the result title, secondText the history text and thirdText the
            // hint.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelGetResultTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // secondText is cleared when the history field or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelGetHistoryTextGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // thirdText is cleared when the hint field or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, viewModelGetHintGet);
        }
    }
}
