/*
 * Binds one list row to a DetailItemState. Seven views are taken from the inflated layout. The
 * state object and six of its observable fields are tracked in registration slots 0 to 6, and a
 * change in each slot sets its own bit in mDirtyFlags. executeBindings takes and clears those
 * bits, reads and re-registers only the fields whose bits are set, and pushes their values to the
 * views. The constructor calls invalidateAll, so the first pass writes every view.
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

import com.welridor.video.R;
import com.selvavio.liangdeng.module.home.viewmodel.DetailItemState;
import com.draroro.frame.image.ViewHelper;

public class ListItemBinding extends HomeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts and no id lookups, mapBindings finds all seven views by their
    // binding tags and places them at indexes 0 to 6.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  private final LinearLayout rootLayout;
  private final ImageView ivIcon;
  private final TextView tvBadge;
  private final TextView tvSecondary;
  private final TextView tvSubtitle;
  private final TextView tvTitle;
  private final TextView tvAction;

  public ListItemBinding(DataBindingComponent bindingComponent, View root) {
    // The count 7 sizes the array mapBindings returns and must be one more than the highest index
    // the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of observed local fields, matching registration slots 0 to 6 used by
    // updateRegistration.
    super(bindingComponent, root, 7
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing each tag once the view is captured removes the binding markers from the view
    // hierarchy.
    this.rootLayout.setTag(null);
    this.ivIcon = (ImageView) bindings[1];
    this.ivIcon.setTag(null);
    this.tvBadge = (TextView) bindings[2];
    this.tvBadge.setTag(null);
    this.tvSecondary = (TextView) bindings[3];
    this.tvSecondary.setTag(null);
    this.tvSubtitle = (TextView) bindings[4];
    this.tvSubtitle.setTag(null);
    this.tvTitle = (TextView) bindings[5];
    this.tvTitle.setTag(null);
    this.tvAction = (TextView) bindings[6];
    this.tvAction.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with 0x80 and schedules the first pass,
    // so every view is written once even before an item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // No observable owns bit 0x80, and every view mask in executeBindings includes it, so a
        // full invalidate refreshes all views and also applies setBold.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any change bit is still waiting for executeBindings to clear it.
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only variable id 1 is accepted; any other id leaves the binding unchanged and returns
      // false.
      if (1 == variableId) {
          setItem((DetailItemState) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(DetailItemState Item) {
    // Slot 0 watches the state object itself; onChangeItem sets bit 0x1 when it reports a
    // whole-object change.
    updateRegistration(0, Item);
    // Stored before the dirty bit is set, so the pass requested below reads the new item.
    this.viewModel = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of this binding with property id 1, the same id that setVariable accepts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes each registration slot to its handler, and slot n sets bit 1 << n. For example, slot
    // 4 sets 0x10. An unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeItem((DetailItemState) object, fieldId);
      case 1 :
        return onChangeItemTitle((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeItemSubtitle((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeItemSecondary((ObservableField<Boolean>) object, fieldId);
      case 4 :
        return onChangeItemAction((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeItemBadgeVisible((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeItemImage((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(DetailItemState Item, int fieldId) {
    // Only fieldId 0 marks the row dirty; a change reported for any other property id returns
    // false and is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }
  private boolean onChangeItemTitle(ObservableField<String> ItemTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }
  private boolean onChangeItemSubtitle(ObservableField<String> ItemSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }
  /**
   * This Boolean slot holds the getChecked observable, whose value decides whether tvBadge is
   * shown.
   */
  private boolean onChangeItemSecondary(ObservableField<Boolean> ItemSecondary, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
          return true;
      }
    }
    return false;
  }
  private boolean onChangeItemAction(ObservableField<String> ItemAction, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
          return true;
      }
    }
    return false;
  }
  /**
   * Despite its name, this slot holds the String observable from getHint, which becomes the text
   * of tvSecondary.
   */
  private boolean onChangeItemBadgeVisible(ObservableField<String> ItemBadgeVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
          return true;
      }
    }
    return false;
  }
  private boolean onChangeItemImage(ObservableField<String> ItemImage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
          return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking a snapshot and clearing it under the lock means a field that changes while views are
    // being written sets a fresh bit and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    DetailItemState item = viewModel;
    // 0 equals View.VISIBLE, so tvBadge stays visible unless the checked value turns it GONE.
    int tvBadgeVisibility = 0;
    // Set to null in advance because the image block has no else branch; with no item or no field,
    // ivIcon gets a null source.
    java.lang.String itemImageGet = null;
    java.lang.String itemTitleGet;
    java.lang.String itemSubtitleGet;
    java.lang.String itemActionGet;
    java.lang.String itemBadgeVisibleGet;
    View.OnClickListener itemClickListener;

    // 0xff covers bits 0x1 to 0x80. When none is set, the else branch nulls every value and no
    // view setter below runs, because each one needs one of these bits.
    if ((dirtyFlags & 0xffL) != 0L) {

            // 0x83 = 0x80 | 0x2 | 0x1, so this recomputes on a full invalidate, on a new item, or
            // when the getSubtitle observable changes. For example, dirtyFlags 0x4 skips this
            // block and leaves itemTitleGet null, and tvTitle is written only under the same mask.
            if ((dirtyFlags & 0x83L) != 0L) {
                ObservableField<String> itemTitle = null;
                if (item != null) {
                    // read item.title
                    itemTitle = item.getSubtitle();
                }
                // Re-registering on each pass points slot 1 at the current item's observable
                // rather than one from an earlier item.
                updateRegistration(1, itemTitle);
                if (itemTitle != null) {
                    // read item.title.get()
                    itemTitleGet = itemTitle.get();
                } else {
                    itemTitleGet = null;
                }
            } else {
                itemTitleGet = null;
            }

            // 0x85 adds bit 0x4 for the getCaption observable, whose value is shown in tvSubtitle.
            if ((dirtyFlags & 0x85L) != 0L) {
                ObservableField<String> itemSubtitle = null;
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getCaption();
                }
                updateRegistration(2, itemSubtitle);
                if (itemSubtitle != null) {
                    // read item.subtitle.get()
                    itemSubtitleGet = itemSubtitle.get();
                } else {
                    itemSubtitleGet = null;
                }
            } else {
                itemSubtitleGet = null;
            }

            long secondaryFlags = dirtyFlags & 0x89L;
            if (secondaryFlags != 0L) {
                ObservableField<Boolean> itemSecondary = null;
                if (item != null) {
                    // read item.secondary
                    itemSecondary = item.getChecked();
                }
                updateRegistration(3, itemSecondary);
                // safeUnbox turns a null Boolean, from a missing item or field, into false, which
                // hides tvBadge.
                boolean itemSecondaryGet = ViewDataBinding.safeUnbox(itemSecondary != null ? itemSecondary.get() : null);
                if (secondaryFlags != 0L) {
                    if(itemSecondaryGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if (!itemSecondaryGet) {
                    tvBadgeVisibility = View.GONE;
                }
            }

            // 0x91 covers the getSummary observable (bit 0x10), whose value is shown in tvAction.
            if ((dirtyFlags & 0x91L) != 0L) {
                ObservableField<String> itemAction = null;
                if (item != null) {
                    // read item.action
                    itemAction = item.getSummary();
                }
                updateRegistration(4, itemAction);
                if (itemAction != null) {
                    // read item.action.get()
                    itemActionGet = itemAction.get();
                } else {
                    itemActionGet = null;
                }
            } else {
                itemActionGet = null;
            }

            // 0xa1 covers the getHint observable (bit 0x20), whose value becomes the text of
            // tvSecondary.
            if ((dirtyFlags & 0xa1L) != 0L) {
                ObservableField<String> itemBadgeVisible = null;
                if (item != null) {
                    // read item.badgeVisible
                    itemBadgeVisible = item.getHint();
                }
                updateRegistration(5, itemBadgeVisible);
                if (itemBadgeVisible != null) {
                    // read item.badgeVisible.get()
                    itemBadgeVisibleGet = itemBadgeVisible.get();
                } else {
                    itemBadgeVisibleGet = null;
                }
            } else {
                itemBadgeVisibleGet = null;
            }

            // read item.clickListener
            itemClickListener = (dirtyFlags & 0x81L) != 0L && item != null ? item.getClickListener() : null;

            // 0xc1 covers the getTitle observable (bit 0x40), whose value is the image source
            // passed to ViewHelper.loadImage.
            if ((dirtyFlags & 0xc1L) != 0L) {
                ObservableField<String> itemImage = null;
                if (item != null) {
                    // read item.image
                    itemImage = item.getTitle();
                }
                updateRegistration(6, itemImage);
                if (itemImage != null) {
                    // read item.image.get()
                    itemImageGet = itemImage.get();
                }
            }
    } else {
        itemTitleGet = null;
        itemSubtitleGet = null;
        itemActionGet = null;
        itemBadgeVisibleGet = null;
        itemClickListener = null;
        itemImageGet = null;
        tvBadgeVisibility = 0;
    }

        if ((dirtyFlags & 0x81L) != 0L) {
            // The click listener is not observable, so it changes only on a new item or a full
            // invalidate (0x81); a null item clears it.
            this.rootLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            ImageView icon = ivIcon;
            // The placeholder passed here is a ColorDrawable built from R.color.colorAccent.
            ViewHelper.loadImage(icon, itemImageGet,
                    Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(icon, R.color.colorAccent)), null, 4, null);
        }
        if ((dirtyFlags & 0x89L) != 0L) {
            this.tvBadge.setVisibility(tvBadgeVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            TextViewBindingAdapter.setText(this.tvSecondary, itemBadgeVisibleGet);
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            // This runs only on invalidateAll, since no observable sets 0x80; a new item or a
            // field change leaves the bold setting alone.
            ViewHelper.setBold(tvSecondary, true);
        }
        if ((dirtyFlags & 0x85L) != 0L) {
            TextViewBindingAdapter.setText(this.tvSubtitle, itemSubtitleGet);
        }
        if ((dirtyFlags & 0x83L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, itemTitleGet);
        }
        if ((dirtyFlags & 0x91L) != 0L) {
            TextViewBindingAdapter.setText(this.tvAction, itemActionGet);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
