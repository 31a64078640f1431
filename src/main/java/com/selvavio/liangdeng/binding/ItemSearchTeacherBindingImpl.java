/*
 * Fills a teacher search row from a SearchViewModel. setViewModel, or setVariable id 1, registers
 * the model in slot 1. Its four ObservableField properties are registered in slots 0, 2, 3 and 4
 * during executeBindings, and a change to any of them arrives through onFieldChange, which sets
 * that field's dirty bit. Each pass snapshots and clears the bits and rereads only the observables
 * whose masks match. It then loads the cover image, sets the click listener and writes the texts,
 * and on a full refresh it also outlines the first text view.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aliyun.player.R;
import com.selvavio.liangdeng.module.search.viewmodel.SearchViewModel;
import com.draroro.frame.image.ViewHelper;

/**
 * Binds a SearchViewModel to a result row: the cover image, three text views, the base title view
 * and a click listener.
 */
public class ItemSearchTeacherBindingImpl extends ItemSearchTeacherBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 6 is found through R.id.title, and the other slots come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final TextView primaryText;
    private final TextView secondaryText;
    private final TextView tertiaryText;
    /**
     * Bits: 1 label, 2 view model, 4 subtitle, 8 icon, 16 description, 32 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchTeacherBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven view slots, 0 to 6, are filled here before the private constructor reads them back
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemSearchTeacherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, 0 to 4. Slots 1, 5 and 6 go to the base class, and coverImage and
        // titleView are read back from it below.
        super(bindingComponent, root, 5, (ImageView) bindings[1], (TextView) bindings[5], (LinearLayout) bindings[6]);
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText = (TextView) bindings[2];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[3];
        this.secondaryText.setTag(null);
        this.tertiaryText = (TextView) bindings[4];
        this.tertiaryText.setTag(null);
        // The LinearLayout in slot 6 keeps its tag because it was located by id, not by tag.
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Sets bit 32 and asks for the first pass, so every view is written once even before a
        // model arrives. With no model the texts are null and the root has no listener.
        this.invalidateAll();
    }

    /**
     * Other property ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(SearchViewModel model, int fieldId) {
        // Property id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 is in every field mask and in 34, so a model-wide change rereads all four
                // observables and the click listener.
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelLabel(ObservableField<String> label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is in mask 35 only, so just the label is reread and written to
                // tertiaryText.
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 is in mask 38 only, which rewrites primaryText from the subtitle and
                // rereads secondaryText at the same time.
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelIcon(ObservableField<String> icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 8 is in mask 42 only, so just the cover image is reloaded.
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelDescription(ObservableField<String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 16 is in mask 50 only, so just titleView is rewritten.
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once, so the whole pass works against one model reference.
        SearchViewModel model = this.viewModel;
        String label = null;
        String subtitle = null;
        String icon = null;
        String description = null;
        View.OnClickListener clickListener = null;
        // 63 covers all six bits. Each field's mask adds 2 and 32: label 35, subtitle 38, icon 42,
        // description 50. The click listener uses 34.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 35L) != 0L) {
                ObservableField<String> labelField;
                if (model != null) {
                    // The label comes from getErrorText and ends up in tertiaryText.
                    labelField = model.getErrorText();
                } else {
                    labelField = null;
                }

                // With a null model this passes null, which unregisters the previous label field.
                this.updateRegistration(0, labelField);
                if (labelField != null) {
                    label = labelField.get();
                }
            }

            if ((dirtyFlags & 38L) != 0L) {
                ObservableField<String> subtitleField;
                if (model != null) {
                    subtitleField = model.getHint();
                } else {
                    subtitleField = null;
                }

                // Slot 2 follows the hint observable, so a later hint change sets bit 4 without
                // the model changing.
                this.updateRegistration(2, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }

            // The listener has no observable and no bit of its own. With a null model it stays
            // null and the root's listener is removed.
            if ((dirtyFlags & 34L) != 0L && model != null) {
                clickListener = model.getClickListener();
            }

            if ((dirtyFlags & 42L) != 0L) {
                ObservableField<String> iconField;
                if (model != null) {
                    iconField = model.getKeyword();
                } else {
                    iconField = null;
                }

                // Slot 3 follows the keyword observable, whose value becomes the image source.
                this.updateRegistration(3, iconField);
                if (iconField != null) {
                    icon = iconField.get();
                }
            }

            if ((dirtyFlags & 50L) != 0L) {
                ObservableField<String> descriptionField;
                if (model != null) {
                    descriptionField = model.getResultTitle();
                } else {
                    descriptionField = null;
                }

                // Slot 4 follows the result title, whose value goes to titleView.
                this.updateRegistration(4, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                }
            }
        }

        // This runs whenever the icon or the model changes. The placeholder is a color resource
        // converted into a drawable.
        if ((dirtyFlags & 42L) != 0L) {
            // icon is null when the model or its keyword field is null, and loadImage receives
            // that null as it is.
            ViewHelper.loadImage(this.coverImage, icon, Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(this.coverImage, 2131034112)), Boolean.TRUE, null, null);
        }

        if ((dirtyFlags & 34L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 38L) != 0L) {
            TextViewBindingAdapter.setText(this.primaryText, subtitle);
            // secondaryText reads getEmptyText without registering it, so a change to that field
            // alone sets no bit. It is refreshed only when bit 2, 4 or 32 is set.
            TextViewBindingAdapter.setText(this.secondaryText, model != null ? model.getEmptyText().get() : null);
        }

        // This runs on bit 32 alone, so the outline is applied on the first pass and after
        // invalidateAll, not when data changes.
        if ((dirtyFlags & 32L) != 0L) {
            ViewHelper.setOutline(this.primaryText, true);
        }

        if ((dirtyFlags & 35L) != 0L) {
            TextViewBindingAdapter.setText(this.tertiaryText, label);
        }

        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, description);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any flag-setting call until the next pass starts, because executeBindings
            // zeroes the flags first.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 32 is part of every mask, so every view refreshes.
            this.mDirtyFlags = 32L;
        }

        // Only asks for a pass. Bit 32 stays set until executeBindings takes it.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot ids passed to updateRegistration.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelLabel((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeViewModel((SearchViewModel) object, fieldId);
            case 2:
                return this.onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangeViewModelIcon((ObservableField<String>) object, fieldId);
            case 4:
                return this.onChangeViewModelDescription((ObservableField<String>) object, fieldId);
            default:
                // Unknown slots return false, so no rebind is requested.
                return false;
        }
    }

    public void setViewModel(SearchViewModel viewModel) {
        // Registering under slot 1 replaces the previous model's listener. Notifying id 1 matches
        // the id handled in setVariable.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // As with a model-wide change, bit 2 makes the next pass reread every observable and
            // the listener.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only id 1 is accepted. A value that is not a SearchViewModel fails the cast.
        if (1 == variableId) {
            this.setViewModel((SearchViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 6 must match the LinearLayout cast of bindings[6] in the constructor.
        sViewsWithIds.put(R.id.title, 6);
    }
}
