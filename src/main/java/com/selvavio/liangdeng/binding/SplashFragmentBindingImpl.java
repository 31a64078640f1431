/*
 * Binds a SplashViewModel to a splash layout made of a FrameLayout, an ImageView and a TextView.
 * setViewModel and the observable callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes those bits and updates only the views whose inputs changed. The
 * loading ObservableBoolean and the message ObservableField are registered again on each pass, so
 * the binding follows them if the view model replaces them. Bit 0x8 marks a full invalidation and
 * is included in every mask.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvavio.liangdeng.module.splash.model.SplashViewModel;
import com.draroro.frame.image.ViewHelper;

public class SplashFragmentBindingImpl extends SplashFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits are 0x1 for a loading-flag change, 0x2 for a replaced or notifying view model, 0x4 for
     * a message change and 0x8 for a full invalidation; they are read and cleared under the
     * instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout frameRoot;

    @NonNull
    private final ImageView imageView;

    @NonNull
    private final TextView titleView;

    static {
        // There are no included layouts and no views found by id, so all three views come from
        // tagged slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SplashFragmentBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 2 hold the root, image and title views, and their tags are cleared once mapped.
     * invalidateAll then replaces the -1 starting value with 0x8, so the first pass binds
     * everything.
     */
    private SplashFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 3
            );
        this.mDirtyFlags = -1L;
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x8, which every mask in executeBindings includes, so a full rebind follows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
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
        // Variable id 1 is the view model. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (1 == variableId) {
            setViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SplashViewModel viewModel) {
        // Registering the model as local field 1 routes its later notifications to
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration: 0 for loading, 1 for the
        // view model, 2 for the message.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibility((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((SplashViewModel) object, fieldId);
            case 2 :
                return onChangeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibility(ObservableBoolean Visibility, int fieldId) {
        // Only field id 0 sets a bit; any other property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SplashViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableBoolean visibilityViewModelGetLoading = null;
        boolean visibilityViewModelGetLoadingGet = false;
        int visibilityViewModelGetLoadingInt8Int0 = 0;
        String textViewModelGetMessageGet = null;
        // Taking and clearing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelGetMessage = null;
        SplashViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelGetLeftClickListener = null;
        android.view.View.OnClickListener viewModelGetRightClickListener = null;

        // For example, setViewModel sets 0x2, which overlaps 0xb, 0xe and 0xa, so all three groups
        // run; a message change alone sets 0x4, and only the 0xe group runs again.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        visibilityViewModelGetLoading = viewModel.getLoading();
                    }
                    // Registering slot 0 again on each pass moves the listener to whichever
                    // ObservableBoolean the view model returns now.
                    updateRegistration(0, visibilityViewModelGetLoading);


                    if (visibilityViewModelGetLoading != null) {
                        // read viewModel.getLoading().get()
                        visibilityViewModelGetLoadingGet = visibilityViewModelGetLoading.get();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(visibilityViewModelGetLoadingGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.getLoading().get() ? View.VISIBLE : View.GONE
                    visibilityViewModelGetLoadingInt8Int0 = ((visibilityViewModelGetLoadingGet) ? (View.VISIBLE) : (View.GONE));
            }
            // A null view model or a null field leaves the text null, and that null is still
            // passed to loadImage.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getMessage()
                        viewModelGetMessage = viewModel.getMessage();
                    }
                    updateRegistration(2, viewModelGetMessage);


                    if (viewModelGetMessage != null) {
                        // read viewModel.getMessage().get()
                        textViewModelGetMessageGet = viewModelGetMessage.get();
                    }
            }
            if ((dirtyFlags & 0xaL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getRightClickListener()
                        viewModelGetRightClickListener = viewModel.getRightClickListener();
                        // read viewModel.getLeftClickListener()
                        viewModelGetLeftClickListener = viewModel.getLeftClickListener();
                }
            }
        }
        // Click listeners are set again only when the view model changes or everything is
        // invalidated; a null view model sets both to null.
        if ((dirtyFlags & 0xaL) != 0) {

            this.imageView.setOnClickListener(viewModelGetLeftClickListener);
            this.titleView.setOnClickListener(viewModelGetRightClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The message string is handed to ViewHelper.loadImage as the source for the image
            // view.
            ViewHelper.loadImage(this.imageView, textViewModelGetMessageGet, null, null, null, null);
        }
        // A null view model or a false loading value gives View.GONE for the title.
        if ((dirtyFlags & 0xbL) != 0) {

            this.titleView.setVisibility(visibilityViewModelGetLoadingInt8Int0);
        }
    }
}
