/*
 * Fills a larger teacher search row from a SearchViewModel. setItem, reached directly or through
 * setVariable id 1, registers the model and marks it changed. executeBindings then registers each
 * of nine ObservableField properties in its own slot, so later value changes come back through
 * onFieldChange and set only that field's bit. Each pass snapshots and clears the flags and
 * rereads the observables whose masks match. It then writes text, visibility, the icon and the
 * click listener, and on a full rebind it also applies text outlines. Four of the fields also
 * decide visibility, and empty text hides the view.
 */
package com.selvavio.liangdeng.binding;

import android.text.TextUtils;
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welridor.video.R;
import com.selvavio.liangdeng.module.search.viewmodel.SearchViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.draroro.frame.image.ViewHelper;

/**
 * Binds a SearchViewModel to a search result row. Local field i maps to dirty bit 1<<i: 0
 * emptyText, 1 footerText, 2 the item, 3 resultTitle, 4 count, 5 note, 6 tip, 7 tag, 8 hint and 9
 * keyword. The value 1024 marks a full rebind.
 */
public class ItemSearchTeacherLBindingImpl extends ItemSearchTeacherLBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Built in the static block at the end. mapBindings uses it to place the two views found by
     * id.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * These five views exist only in this subclass. The other tagged views are reached through
     * base-class fields.
     */
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView brandView;
    @NonNull
    private final TextView descriptionView;
    @NonNull
    private final TextView ratingView;
    @NonNull
    private final TextView tagsView;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows the flags to 1024.
     */
    private long dirtyFlags = -1L;

    public ItemSearchTeacherLBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 is the root, 1 to 9 are tagged views, and 10 and 11 are the views with
        // ids flContainer and text_countView from the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private ItemSearchTeacherLBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order fixes which slot each inherited view receives. Ten local fields are
        // reserved for the observables.
        super(bindingComponent, root, 10, (TextView) bindings[3], (FlexboxLayout) bindings[10], (ImageView) bindings[1], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[2]);
        // Only views found by tag have their tag cleared. Slots 10 and 11 are located by id.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[4];
        this.nameView.setTag(null);
        this.brandView = (TextView) bindings[5];
        this.brandView.setTag(null);
        this.descriptionView = (TextView) bindings[6];
        this.descriptionView.setTag(null);
        this.ratingView = (TextView) bindings[7];
        this.ratingView.setTag(null);
        this.tagsView = (TextView) bindings[9];
        this.tagsView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Sets 1024 and asks for the first pass, so every view is written once even before an item
        // arrives. With no item the texts are null and the four conditional views are hidden.
        this.invalidateAll();
    }

    private boolean onChangeItem(SearchViewModel object, int fieldId) {
        // fieldId 0 means the whole object changed. Other ids return false, so no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                // Every mask in executeBindings includes bit 4, so a changed item makes every
                // field be read again.
                this.dirtyFlags |= 4;
                // Returning true reports that this change needs a rebind.
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeNameText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Slot 0 holds getEmptyText. Bit 1 is in mask 1029 only, so just titleView is
                // rewritten.
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeSecondaryText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 lies only in mask 1030, so the footer text is reread and only subtitleView
                // changes.
                this.dirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeLabelText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 8 lies only in mask 1036, which rewrites tagsView from the result title.
                this.dirtyFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeDescriptionText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 16 lies only in mask 1044, which resets both the text and the visibility of
                // descriptionView from the count.
                this.dirtyFlags |= 16;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeTagsText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 32 lies only in mask 1060, which sets ratingView's text and visibility from
                // the note.
                this.dirtyFlags |= 32;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeBrandText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 64 lies only in mask 1092, which sets nameView's text and visibility from
                // the tip.
                this.dirtyFlags |= 64;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeRatingText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 128 lies only in mask 1156, which sets brandView's text and visibility from
                // the tag.
                this.dirtyFlags |= 128;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeCountText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 256 lies only in mask 1284, which rewrites priceView from the hint.
                this.dirtyFlags |= 256;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeAvatarUrl(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 512 lies only in mask 1540, which reloads the icon from the keyword.
                this.dirtyFlags |= 512;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. Changes made during the pass set fresh bits for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once, so the whole pass works against one item reference.
        SearchViewModel item = this.viewModel;
        String emptyText = null;
        String footerText = null;
        String resultTitleText = null;
        String countText = null;
        // Visibility defaults to 0, but each one is applied only under the same mask that computes
        // it, so the default is never written on its own.
        int countVisibility = 0;
        String noteText = null;
        int noteVisibility = 0;
        String tipText = null;
        int tipVisibility = 0;
        String tagText = null;
        int tagVisibility = 0;
        String hintText = null;
        View.OnClickListener listener = null;
        String keywordText = null;
        // Each field stays null when the item is null, so updateRegistration below gets null for
        // its slot.
        ObservableField<String> emptyTextField = null;
        ObservableField<String> footerTextField = null;
        ObservableField<String> resultTitleField = null;
        ObservableField<String> countField = null;
        ObservableField<String> noteField = null;
        ObservableField<String> tipField = null;
        ObservableField<String> tagField = null;
        ObservableField<String> hintField = null;
        ObservableField<String> keywordField = null;
        // 2047 covers bits 1 to 1024. Each mask is 1024 | 4 | the field's bit. For example, 1044 =
        // 1024 + 4 + 16 for count, and 1540 = 1024 + 4 + 512 for keyword.
        if ((dirtyFlags & 2047L) != 0L) {
            if ((dirtyFlags & 1029L) != 0L) {
                if (item != null) {
                    emptyTextField = item.getEmptyText();
                }

                // Registered even when null so that a listener left on the previous item's field
                // is released.
                this.updateRegistration(0, emptyTextField);
                // get() may return null, which leaves emptyText null and clears titleView.
                if (emptyTextField != null) {
                    emptyText = emptyTextField.get();
                }
            }

            if ((dirtyFlags & 1030L) != 0L) {
                if (item != null) {
                    footerTextField = item.getFooterText();
                }

                // Slot 1 follows the footer text shown in subtitleView.
                this.updateRegistration(1, footerTextField);
                if (footerTextField != null) {
                    footerText = footerTextField.get();
                }
            }

            if ((dirtyFlags & 1036L) != 0L) {
                if (item != null) {
                    resultTitleField = item.getResultTitle();
                }

                // Slot 3 follows the result title shown in tagsView.
                this.updateRegistration(3, resultTitleField);
                if (resultTitleField != null) {
                    resultTitleText = resultTitleField.get();
                }
            }

            if ((dirtyFlags & 1044L) != 0L) {
                if (item != null) {
                    // Slot 4 follows the count, and both its value and its emptiness drive
                    // descriptionView.
                    countField = item.getCount();
                }

                this.updateRegistration(4, countField);
                if (countField != null) {
                    countText = countField.get();
                }

                // TextUtils.isEmpty treats null and "" alike. A missing item, a null field or an
                // empty string hides the view with 8 (GONE), and any other text shows it with 0
                // (VISIBLE).
                boolean countEmpty = TextUtils.isEmpty(countText);
                if ((dirtyFlags & 1044L) != 0L) {
                    dirtyFlags |= countEmpty ? 4096L : 2048L;
                }

                countVisibility = countEmpty ? 8 : 0;
            }

            if ((dirtyFlags & 1060L) != 0L) {
                if (item != null) {
                    noteField = item.getNote();
                }

                this.updateRegistration(5, noteField);
                if (noteField != null) {
                    noteText = noteField.get();
                }

                // Same rule as for count: a null or empty note gives 8 and hides ratingView, while
                // a note of "x" gives 0.
                boolean noteEmpty = TextUtils.isEmpty(noteText);
                if ((dirtyFlags & 1060L) != 0L) {
                    dirtyFlags |= noteEmpty ? 16384L : 8192L;
                }

                noteVisibility = noteEmpty ? 8 : 0;
            }

            if ((dirtyFlags & 1092L) != 0L) {
                if (item != null) {
                    tipField = item.getTip();
                }

                this.updateRegistration(6, tipField);
                if (tipField != null) {
                    tipText = tipField.get();
                }

                // Tip follows the same rule and drives nameView's visibility.
                boolean tipEmpty = TextUtils.isEmpty(tipText);
                if ((dirtyFlags & 1092L) != 0L) {
                    dirtyFlags |= tipEmpty ? 262144L : 131072L;
                }

                tipVisibility = tipEmpty ? 8 : 0;
            }

            if ((dirtyFlags & 1156L) != 0L) {
                if (item != null) {
                    tagField = item.getTag();
                }

                this.updateRegistration(7, tagField);
                if (tagField != null) {
                    tagText = tagField.get();
                }

                // Tag follows the same rule and drives brandView's visibility.
                boolean tagEmpty = TextUtils.isEmpty(tagText);
                if ((dirtyFlags & 1156L) != 0L) {
                    dirtyFlags |= tagEmpty ? 65536L : 32768L;
                }

                tagVisibility = tagEmpty ? 8 : 0;
            }

            if ((dirtyFlags & 1284L) != 0L) {
                if (item != null) {
                    hintField = item.getHint();
                }

                // Slot 8 follows the hint shown in priceView. It sets no visibility.
                this.updateRegistration(8, hintField);
                if (hintField != null) {
                    hintText = hintField.get();
                }
            }

            // 1028 = 1024 + 4. The listener is not observed, so only a new item or a full rebind
            // updates it.
            if ((dirtyFlags & 1028L) != 0L) {
                if (item != null) {
                    // A null item leaves listener null, so the root's click listener is removed.
                    listener = item.getClickListener();
                }
            }

            if ((dirtyFlags & 1540L) != 0L) {
                if (item != null) {
                    keywordField = item.getKeyword();
                }

                // Slot 9 follows the keyword that becomes the icon's image source.
                this.updateRegistration(9, keywordField);
                if (keywordField != null) {
                    keywordText = keywordField.get();
                }
            }

        }

        if ((dirtyFlags & 1029L) != 0L) {
            // The empty text is the text of titleView, and null clears it.
            TextViewBindingAdapter.setText(this.titleView, emptyText);
        }

        if ((dirtyFlags & 1540L) != 0L) {
            // The keyword text goes to ViewHelper.loadImage together with a color read from a
            // resource. This reruns when the keyword, item or full-rebind bit is set.
            ImageView icon = this.iconView;
            // keywordText is null when the item or its keyword field is null, and loadImage
            // receives that null unchanged.
            ViewHelper.loadImage(icon, keywordText,
                    Converters.convertColorToDrawable(getColorFromResource(icon, 2131034112)), Boolean.TRUE,
                    null, null);
        }

        if ((dirtyFlags & 1028L) != 0L) {
            this.rootLayout.setOnClickListener(listener);
        }

        if ((dirtyFlags & 1092L) != 0L) {
            // Text and visibility both come from the same tip value, so they always change
            // together.
            TextViewBindingAdapter.setText(this.nameView, tipText);
            this.nameView.setVisibility(tipVisibility);
        }

        if ((dirtyFlags & 1156L) != 0L) {
            TextViewBindingAdapter.setText(this.brandView, tagText);
            this.brandView.setVisibility(tagVisibility);
        }

        if ((dirtyFlags & 1044L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, countText);
            this.descriptionView.setVisibility(countVisibility);
        }

        if ((dirtyFlags & 1060L) != 0L) {
            TextViewBindingAdapter.setText(this.ratingView, noteText);
            this.ratingView.setVisibility(noteVisibility);
        }

        if ((dirtyFlags & 1036L) != 0L) {
            // Set on bit 8, 4 or 1024, while the outline below is reapplied only on 1024.
            TextViewBindingAdapter.setText(this.tagsView, resultTitleText);
        }

        // applied only on a full rebind
        if ((dirtyFlags & 1024L) != 0L) {
            // Outlines depend on no data, so setItem alone (bit 4) never reapplies them.
            ViewHelper.setOutline(this.tagsView, true);
            ViewHelper.setOutline(this.subtitleView, true);
            ViewHelper.setOutline(this.priceView, true);
        }

        if ((dirtyFlags & 1030L) != 0L) {
            // subtitleView is outlined only on full rebinds but gets the footer text whenever bit
            // 2, 4 or 1024 is set.
            TextViewBindingAdapter.setText(this.subtitleView, footerText);
        }

        if ((dirtyFlags & 1284L) != 0L) {
            // priceView shows the hint. Like subtitleView, it is outlined only on full rebinds.
            TextViewBindingAdapter.setText(this.priceView, hintText);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true right after construction until the first pass, since invalidateAll leaves
            // 1024 set.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 1024 is enough because every mask includes it. It is also the only bit
            // that runs the outline block.
            this.dirtyFlags = 1024L;
        }

        // Only asks for a pass. Bit 1024 stays set until executeBindings takes it.
        this.requestRebind();
    }

    public void setItem(@Nullable SearchViewModel item) {
        // Local field 2 is the item itself, so its property notifications set bit 4.
        this.updateRegistration(2, item);
        // executeBindings reads this field, not the registered slot, to reach the getters.
        this.viewModel = item;
        synchronized (this) {
            // Bit 4 is in every mask, so the next pass rereads all nine observables and the
            // listener.
            this.dirtyFlags |= 4L;
        }

        // 1 matches the only variable id that setVariable accepts.
        this.notifyPropertyChanged(1);
        // Only asks for a pass. Nothing is written to the views until executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the indices given to updateRegistration. Reordering either side sends
        // changes to the wrong dirty bit.
        switch (localFieldId) {
            case 0:
                return this.onChangeNameText((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeSecondaryText((ObservableField<String>) object, fieldId);
            case 2:
                // Slot 2 is the item itself rather than an ObservableField.
                return this.onChangeItem((SearchViewModel) object, fieldId);
            case 3:
                return this.onChangeLabelText((ObservableField<String>) object, fieldId);
            case 4:
                return this.onChangeDescriptionText((ObservableField<String>) object, fieldId);
            case 5:
                return this.onChangeTagsText((ObservableField<String>) object, fieldId);
            case 6:
                return this.onChangeBrandText((ObservableField<String>) object, fieldId);
            case 7:
                return this.onChangeRatingText((ObservableField<String>) object, fieldId);
            case 8:
                return this.onChangeCountText((ObservableField<String>) object, fieldId);
            case 9:
                return this.onChangeAvatarUrl((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, meaning this layout has no such variable.
        if (1 == variableId) {
            // A value that is not a SearchViewModel fails the cast. Null is accepted and leaves
            // every text null and the four conditional views hidden.
            this.setItem((SearchViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        includes = null;
        // Views with these ids have no binding expressions and fill slots 10 and 11.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.flContainer, 10);
        viewsWithIds.put(R.id.text_countView, 11);
    }
}
