/*
 * Binds one course row layout to a CourseItemViewModel. The view model and seven of its observable
 * fields are registered under local field ids 0 to 7, and a change in any of them sets one bit in
 * dirtyFlags. executeBindings takes a snapshot of those bits, clears them, re-reads only the
 * fields whose masks match, and then writes the values into views cached once in the constructor.
 * Bit 8 (view model replaced or changed) and bit 256 (invalidateAll) are in every mask, so either
 * one refreshes every view.
 */
package com.selvavio.liangdeng.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welridor.video.R;
import com.selvavio.liangdeng.module.course.item.CourseItemViewModel;

public class CourseItemBinding extends CourseBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView badgeView;
    @NonNull
    private final TextView tagView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final ImageView coverImage;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 256 before
     * any binding runs. Bits are 1 loading, 2 title, 4 selected, 8 view model, 16 label, 32
     * subtitle, 64 cover, 128 duration and 256 full refresh, and every access holds the lock on
     * this.
     */
    private long dirtyFlags = -1L;

    public CourseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 7 views into an array by index; with no includes and no id map,
        // each view is found through its layout tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private CourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the local field count, matching registration slots 0 through 7 used in
        // executeBindings and setViewModel.
        super(bindingComponent, root, 8);
        this.container = (LinearLayout) bindings[0];
        // Each view's tag carried its lookup marker, so it is cleared once the view is cached.
        this.container.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.badgeView = (TextView) bindings[3];
        this.badgeView.setTag(null);
        this.tagView = (TextView) bindings[4];
        this.tagView.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.coverImage = (ImageView) bindings[6];
        this.coverImage.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Each onChange handler reacts only to fieldId 0, the whole-object change: it sets its bit and
     * returns true so the base class schedules a rebind, while other ids return false and cause no
     * work. This one sets bit 8, which every mask contains, so a view model change re-reads all
     * fields.
     */
    private boolean onChangeViewModel(CourseItemViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Registered under slot 6 for getCover(); bit 64 matches mask 328 and updates coverImage.
     */
    private boolean onChangeCoverImage(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Registered under slot 0 for getLoading(); bit 1 matches mask 265 and drives badgeView
     * visibility.
     */
    private boolean onChangeVisibilityFlag(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Registered under slot 1 for getTitle(); bit 2 matches mask 266 and updates nameView.
     */
    private boolean onChangeTitle(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Registered under slot 4 for getLabel(); bit 16 matches mask 280 and updates tagView.
     */
    private boolean onChangeBadgeText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Registered under slot 2 for getSelected(); bit 4 matches mask 268 and sets the priceView
     * text color.
     */
    private boolean onChangeTextColorFlag(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Registered under slot 7 for getDuration(); bit 128 matches mask 392 and updates
     * subtitleView.
     */
    private boolean onChangeSubtitleText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Registered under slot 5 for getSubtitle(); bit 32 matches mask 296 and updates the priceView
     * text.
     */
    private boolean onChangePriceText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and reset under the lock, so a change that arrives while views are being written
        // sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // A null view model leaves every local at its default: texts become null, badgeView is
        // gone, the price color falls back to black and the click listener is removed.
        CourseItemViewModel item = this.viewModel;
        int loadingVisibility = 0;
        boolean isLoadingBoolean = false;
        ObservableBoolean loadingObservableField = null;
        String titleView = null;
        boolean isTextColorFlagTrue = false;
        ObservableBoolean textColorFlagObservableField = null;
        int textColorFlagColor = 0;
        ObservableField<String> badgeTextObservableField = null;
        View.OnClickListener itemClickListener = null;
        ObservableField<String> durationTextObservableField = null;
        ObservableField<Drawable> coverImageObservableField = null;
        String durationText = null;
        ObservableField<String> titleTextObservableField = null;
        String labelText = null;
        String priceText = null;
        ObservableField<String> subtitleTextObservableField = null;
        Drawable coverImageDrawable = null;

        // 511 covers all nine bits, so when nothing is dirty no field is read.
        if ((dirtyFlags & 511L) != 0L) {
            // 265 is 256 + 8 + 1. For example, a title-only change sets bit 2, which matches 266
            // but not 265, 268, 280, 296, 264, 328 or 392, so only nameView is rewritten.
            if ((dirtyFlags & 265L) != 0L) {
                if (item != null) {
                    loadingObservableField = item.getLoading();
                }

                // updateRegistration swaps the listener in slot 0 onto the current observable, or
                // drops it when null, so replacing the view model stops updates from the old one.
                this.updateRegistration(0, loadingObservableField);
                if (loadingObservableField != null) {
                    isLoadingBoolean = loadingObservableField.get();
                }

                if ((dirtyFlags & 265L) != 0L) {
                    dirtyFlags |= (isLoadingBoolean) ? 1024L : 512L;
                }

                // 0 and 8 are View.VISIBLE and View.GONE: loading true shows badgeView, false
                // removes it from layout.
                loadingVisibility = (isLoadingBoolean) ? 0 : 8;
            }

            if ((dirtyFlags & 266L) != 0L) {
                if (item != null) {
                    titleTextObservableField = item.getTitle();
                }

                this.updateRegistration(1, titleTextObservableField);
                if (titleTextObservableField != null) {
                    titleView = titleTextObservableField.get();
                }
            }

            if ((dirtyFlags & 268L) != 0L) {
                if (item != null) {
                    textColorFlagObservableField = item.getSelected();
                }

                this.updateRegistration(2, textColorFlagObservableField);
                if (textColorFlagObservableField != null) {
                    isTextColorFlagTrue = textColorFlagObservableField.get();
                }

                if ((dirtyFlags & 268L) != 0L) {
                    dirtyFlags |= (isTextColorFlagTrue) ? 4096L : 2048L;
                }

                // getColorFromResource resolves the chosen resource id through priceView's
                // context; when the item is not selected the id is R.color.black.
                textColorFlagColor = getColorFromResource(this.priceView, (isTextColorFlagTrue) ? 2131034243 : R.color.black);
            }

            if ((dirtyFlags & 280L) != 0L) {
                if (item != null) {
                    badgeTextObservableField = item.getLabel();
                }

                this.updateRegistration(4, badgeTextObservableField);
                if (badgeTextObservableField != null) {
                    labelText = badgeTextObservableField.get();
                }
            }

            if ((dirtyFlags & 296L) != 0L) {
                if (item != null) {
                    subtitleTextObservableField = item.getSubtitle();
                }

                this.updateRegistration(5, subtitleTextObservableField);
                if (subtitleTextObservableField != null) {
                    priceText = subtitleTextObservableField.get();
                }
            }

            // The click listener is not observable, so it is only re-read when the view model
            // itself changes or on a full refresh (mask 264).
            if ((dirtyFlags & 264L) != 0L) {
                if (item != null) {
                    itemClickListener = item.getClickListener();
                }
            }

            if ((dirtyFlags & 328L) != 0L) {
                if (item != null) {
                    coverImageObservableField = item.getCover();
                }

                this.updateRegistration(6, coverImageObservableField);
                if (coverImageObservableField != null) {
                    coverImageDrawable = coverImageObservableField.get();
                }
            }

            if ((dirtyFlags & 392L) != 0L) {
                if (item != null) {
                    durationTextObservableField = item.getDuration();
                }

                this.updateRegistration(7, durationTextObservableField);
                if (durationTextObservableField != null) {
                    durationText = durationTextObservableField.get();
                }
            }
        }

        // Views are written only after all reads, using the same masks, so each view is touched
        // only when its source was re-read in this pass.
        if ((dirtyFlags & 264L) != 0L) {
            this.container.setOnClickListener(itemClickListener);
        }

        if ((dirtyFlags & 266L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, titleView);
        }

        if ((dirtyFlags & 296L) != 0L) {
            TextViewBindingAdapter.setText(this.priceView, priceText);
        }

        if ((dirtyFlags & 268L) != 0L) {
            this.priceView.setTextColor(textColorFlagColor);
        }

        if ((dirtyFlags & 265L) != 0L) {
            this.badgeView.setVisibility(loadingVisibility);
        }

        if ((dirtyFlags & 280L) != 0L) {
            TextViewBindingAdapter.setText(this.tagView, labelText);
        }

        if ((dirtyFlags & 392L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, durationText);
        }

        if ((dirtyFlags & 328L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.coverImage, coverImageDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains from a change that executeBindings has not yet applied.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 alone matches every mask in executeBindings, so the next pass re-reads and
            // rewrites every view.
            this.dirtyFlags = 256L;
        }

        this.requestRebind();
    }

    public void setViewModel(@Nullable CourseItemViewModel viewModel) {
        // Slot 3 watches the view model itself, so its whole-object changes reach
        // onChangeViewModel; passing null unregisters it.
        this.updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        // Notifies observers under property id 1, the same id setVariable accepts, before
        // scheduling the rebind.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so the cases follow slot order
        // rather than bit values.
        switch (localFieldId) {
            case 0:
                return this.onChangeVisibilityFlag((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeTextColorFlag((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeViewModel((CourseItemViewModel) object, fieldId);
            case 4:
                return this.onChangeBadgeText((ObservableField<String>) object, fieldId);
            case 5:
                return this.onChangePriceText((ObservableField<String>) object, fieldId);
            case 6:
                return this.onChangeCoverImage((ObservableField<Drawable>) object, fieldId);
            case 7:
                return this.onChangeSubtitleText((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false so the caller knows the variable does
        // not belong to this layout.
        if (1 == variableId) {
            this.setViewModel((CourseItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        // The layout has no included layouts and no views found only by id.
        includes = null;
        viewsWithIds = null;
    }
}
