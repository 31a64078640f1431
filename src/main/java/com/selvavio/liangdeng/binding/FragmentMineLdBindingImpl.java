/*
 * Keeps the item layout's views in step with one ListItemState and its observable fields. setItem
 * and the per-slot change handlers only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, rereads just the
 * affected values from the item, moves each observer slot to the field the item now returns, and
 * writes only the matching views. mDirtyFlags is the only state shared between the change
 * callbacks and the binding pass, and every access to it is synchronized on this. The constructor
 * must finish assigning every view before invalidateAll schedules the first pass.
 */
package com.selvavio.liangdeng.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draroro.frame.image.ViewHelper;

/**
 * Binds a ListItemState to the item layout. Dirty bits are 0x1 item, 0x2 labelOne, 0x4 flagOne,
 * 0x8 flagTwo, 0x10 labelTwo, 0x20 subtitle, 0x40 title, 0x80 value, 0x100 count and 0x200 full
 * invalidation.
 */
public class FragmentMineLdBindingImpl extends FragmentMineLdBinding {
  /**
   * No included sub-layouts are bound, so mapBindings gets null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to binding slots for views that have an id but no binding expression.
   * mapBindings uses it to place those views after the tagged ones.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views without expressions take slots 22–24 after the expression-bound slots 0–21, hence 25
    // mapped slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131231521, 22);
    sViewsWithIds.put(2131231088, 23);
    sViewsWithIds.put(2131231570, 24);
  }
  /**
   * Views with expressions that the base class does not expose. Each is cast from its slot in the
   * constructor and written only from executeBindings.
   */
  private final NestedScrollView mboundView0;
  private final TextView mboundView10;
  private final Button mboundView11;
  private final TextView mboundView12;
  private final TextView mboundView13;
  private final TextView mboundView14;
  private final TextView mboundView15;
  private final ConstraintLayout mboundView16;
  private final TextView mboundView17;
  private final TextView mboundView18;
  private final TextView mboundView19;
  private final TextView mboundView20;
  private final TextView mboundView21;
  private final LinearLayout mboundView3;
  private final LinearLayout mboundView5;
  private final LinearLayout mboundView6;
  private final TextView mboundView7;
  private final ImageView mboundView8;

  /**
   * mapBindings walks the inflated tree once and returns an array of 25 slots, filled from the
   * views' layout tags and from sViewsWithIds. The private constructor then casts each slot to its
   * view type.
   */
  public FragmentMineLdBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentMineLdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The nine local fields match registration slots 0–8 used by updateRegistration and
    // onFieldChange. Slots 23, 22 and 24 fill rightTop, extra and text, which the base drops.
    super(bindingComponent, root, 9
        , (ImageView) bindings[4]
        , (ImageView) bindings[23]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[22]
        , (TextView) bindings[24]
        , (TextView) bindings[9]
        );
    // Clears the layout tag that mapBindings used to locate the view, once the reference is held;
    // every bound view below gets the same treatment.
    this.leftIcon.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (Button) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (TextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (ConstraintLayout) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (TextView) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (TextView) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView19 = (TextView) bindings[19];
    this.mboundView19.setTag(null);
    this.mboundView20 = (TextView) bindings[20];
    this.mboundView20.setTag(null);
    this.mboundView21 = (TextView) bindings[21];
    this.mboundView21.setTag(null);
    this.mboundView3 = (LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (ImageView) bindings[8];
    this.mboundView8.setTag(null);
    this.rightIcon.setTag(null);
    this.badgeIcon.setTag(null);
    this.titleText.setTag(null);
    // Ties the root view to this binding so the library can find the binding again from the root.
    setRootTag(root);
    // Setting 0x200 makes the first executeBindings refresh every view, including the one-time
    // outline.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing; nothing is lost, because 0x200 is part of every mask in
        // executeBindings.
        mDirtyFlags = 0x200L;
    }
    // Schedules executeBindings rather than running it now, so several changes made before the
    // pass collapse into one pass.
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
  public boolean setVariable(int variableId, Object variable)  {
    // Only variable id 1 (item) is accepted. Any other id returns false and changes nothing; a
    // value of the wrong type throws ClassCastException.
    boolean variableSet = true;
      if (1 == variableId) {
          setItem((com.selvavio.liangdeng.module.home.viewmodel.ListItemState) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(com.selvavio.liangdeng.module.home.viewmodel.ListItemState Item) {
    // Moves the slot 0 listener from the old item to the new one before storing it. Changes on a
    // replaced item then stop marking this binding dirty.
    updateRegistration(0, Item);
    // Stored after the registration. executeBindings copies this field once per pass, so an item
    // replaced during a pass takes effect on the next pass.
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Id 1 is the same id that setVariable accepts for item.
    notifyPropertyChanged(1);
    // Asks for a pass that will see the 0x1 set above; nothing is written to the views until then.
    super.requestRebind();
  }

  /**
   * Called by the library when an object registered in a slot reports a change. A true result
   * makes the library request a rebind; false ignores the change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case must match the slot used by updateRegistration in executeBindings; a mismatch
    // would set the wrong dirty bit.
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the item, registered by setItem. Slots 1–8 are the item's fields,
            // registered and replaced inside executeBindings each time their section runs.
            return onItemChanged((com.selvavio.liangdeng.module.home.viewmodel.ListItemState) object, fieldId);
        case 1 :
            return onLabelOneChanged((ObservableField<String>) object, fieldId);
        case 2 :
            return onFlagOneChanged((ObservableBoolean) object, fieldId);
        case 3 :
            return onFlagTwoChanged((ObservableBoolean) object, fieldId);
        case 4 :
            return onLabelTwoChanged((ObservableField<String>) object, fieldId);
        case 5 :
            return onSubtitleChanged((ObservableField<String>) object, fieldId);
        case 6 :
            return onTitleChanged((ObservableField<String>) object, fieldId);
        case 7 :
            return onValueChanged((ObservableField<String>) object, fieldId);
        case 8 :
            return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 marks a bit dirty. A change reported for any other field id returns false and
   * schedules no rebind; the same rule holds for every handler below.
   */
  private boolean onItemChanged(com.selvavio.liangdeng.module.home.viewmodel.ListItemState Item, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              // 0x1 is in every mask of executeBindings, so a whole-item notification rereads and
              // re-registers every field and listener.
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
    return false;
  }
  private boolean onLabelOneChanged(ObservableField<String> LabelOne, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              // 0x2 alone matches only mask 0x203, so just mboundView7's text is rewritten.
              mDirtyFlags |= 0x2L;
          }
          return true;
      }
    return false;
  }
  private boolean onFlagOneChanged(ObservableBoolean FlagOne, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              // 0x4 alone matches only 0x205, which sets mboundView8's visibility.
              mDirtyFlags |= 0x4L;
          }
          return true;
      }
    return false;
  }
  private boolean onFlagTwoChanged(ObservableBoolean FlagTwo, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              // 0x8 alone matches only 0x209, which sets the paired visibility of mboundView5 and
              // mboundView6.
              mDirtyFlags |= 0x8L;
          }
          return true;
      }
    return false;
  }
  private boolean onLabelTwoChanged(ObservableField<String> LabelTwo, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags |= 0x10L;
          }
          return true;
      }
    return false;
  }
  private boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              // 0x20 alone matches only 0x221, which sets the text of the mboundView11 button.
              mDirtyFlags |= 0x20L;
          }
          return true;
      }
    return false;
  }
  private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              // 0x40 alone matches only 0x241, which reruns the image load into leftIcon.
              mDirtyFlags |= 0x40L;
          }
          return true;
      }
    return false;
  }
  private boolean onValueChanged(ObservableField<String> Value, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              // 0x80 alone matches only 0x281, which sets mboundView10's text.
              mDirtyFlags |= 0x80L;
          }
          return true;
      }
    return false;
  }
  private boolean onCountChanged(androidx.databinding.ObservableInt Count, int fieldId) {
      if (fieldId == 0) {
          synchronized(this) {
              // 0x100 alone matches only 0x301, which sets badgeIcon's visibility.
              mDirtyFlags |= 0x100L;
          }
          return true;
      }
    return false;
  }

  /**
   * Run by the library on the scheduled pass. Each section below rereads one value only when its
   * own bit, 0x1 or 0x200 is set. The view writes at the end use the same masks, so a value left
   * at its default is never applied.
   */
  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock. A change arriving during the bind sets fresh
    // bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once so the whole pass sees one item even if setItem runs meanwhile.
    com.selvavio.liangdeng.module.home.viewmodel.ListItemState item = this.item;
    // The null defaults stand for a missing item or field: null text and null listeners.
    String itemValueGet = null;
    String itemLabelOneGet = null;
    String itemLabelTwoGet = null;
    String itemSubtitleGet = null;
    String itemTitleGet = null;
    View.OnClickListener itemBackClickListener = null;
    View.OnClickListener itemCollectClickListener = null;
    View.OnClickListener itemShareClickListener = null;
    View.OnClickListener itemDownloadClickListener = null;
    View.OnClickListener itemPlayClickListener = null;
    View.OnClickListener itemLikeClickListener = null;
    View.OnClickListener itemRefreshClickListener = null;
    View.OnClickListener itemCommentClickListener = null;
    View.OnClickListener itemCloseClickListener = null;
    View.OnClickListener itemFollowClickListener = null;
    View.OnClickListener itemFavoriteClickListener = null;
    View.OnClickListener itemReplyClickListener = null;
    View.OnClickListener itemMoreClickListener = null;
    int itemCountVisibility = 0;
    int itemFlagOneVisibility = 0;
    int itemFlagTwoVisibility = 0;
    int itemFlagTwoInverseVisibility = 0;

    // 0x3ff covers bits 0x1 through 0x200. The higher bits are set only in the local copy below.
    if ((dirtyFlags & 0x3ffL) != 0) {

        // Listeners are re-read only on an item change or full invalidation. A null item leaves
        // them all null, which clears every click handler.
        if ((dirtyFlags & 0x201L) != 0 && item != null) {
            // The thirteen listeners come from plain getters with no observer slot. A new listener
            // on the same item therefore shows up only after setItem, invalidateAll or a
            // whole-item change notification.
            itemBackClickListener = item.getBackClickListener();
            itemCollectClickListener = item.getCollectClickListener();
            itemShareClickListener = item.getShareClickListener();
            itemDownloadClickListener = item.getDownloadClickListener();
            itemPlayClickListener = item.getPlayClickListener();
            itemLikeClickListener = item.getLikeClickListener();
            itemRefreshClickListener = item.getRefreshClickListener();
            itemCommentClickListener = item.getCommentClickListener();
            itemCloseClickListener = item.getCloseClickListener();
            itemFollowClickListener = item.getFollowClickListener();
            itemFavoriteClickListener = item.getFavoriteClickListener();
            itemReplyClickListener = item.getReplyClickListener();
            itemMoreClickListener = item.getMoreClickListener();
        }
        if ((dirtyFlags & 0x203L) != 0) {
                ObservableField<String> itemLabelOne = null;
                if (item != null) {
                    itemLabelOne = item.getSummary();
                }
                // Registers the current field in slot 1, replacing any earlier one. Passing null
                // drops the registration, so a missing field gives null text.
                updateRegistration(1, itemLabelOne);

                if (itemLabelOne != null) {
                    // A null from get() is passed to setText unchanged.
                    itemLabelOneGet = itemLabelOne.get();
                }
        }
        if ((dirtyFlags & 0x205L) != 0) {
                ObservableBoolean itemFlagOne = null;
                if (item != null) {
                    itemFlagOne = item.getVisible();
                }
                updateRegistration(2, itemFlagOne);

                boolean itemFlagOneGet = false;
                if (itemFlagOne != null) {
                    itemFlagOneGet = itemFlagOne.get();
                }
                if ((dirtyFlags & 0x205L) != 0) {
                    if (itemFlagOneGet) {
                            // Branch bits 0x400–0x20000 are set in the local dirtyFlags only and
                            // are never written back to mDirtyFlags.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // A missing flag counts as false, so mboundView8 is GONE.
                itemFlagOneVisibility = itemFlagOneGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x209L) != 0) {
                ObservableBoolean itemFlagTwo = null;
                if (item != null) {
                    itemFlagTwo = item.getLoading();
                }
                // Slot 3 follows whichever ObservableBoolean getLoading returns now; a field that
                // was swapped out is unregistered here.
                updateRegistration(3, itemFlagTwo);

                boolean itemFlagTwoGet = false;
                if (itemFlagTwo != null) {
                    itemFlagTwoGet = itemFlagTwo.get();
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    if (itemFlagTwoGet) {
                            dirtyFlags |= 0x2000L | 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L | 0x10000L;
                    }
                }
                itemFlagTwoVisibility = itemFlagTwoGet ? View.VISIBLE : View.GONE;
                // The two views are complementary. flagTwo true shows mboundView6 and hides
                // mboundView5; false or missing does the reverse.
                itemFlagTwoInverseVisibility = itemFlagTwoGet ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x211L) != 0) {
                ObservableField<String> itemLabelTwo = null;
                if (item != null) {
                    itemLabelTwo = item.getCaption();
                }
                updateRegistration(4, itemLabelTwo);

                if (itemLabelTwo != null) {
                    itemLabelTwoGet = itemLabelTwo.get();
                }
        }
        if ((dirtyFlags & 0x221L) != 0) {
                ObservableField<String> itemSubtitle = null;
                if (item != null) {
                    itemSubtitle = item.getSubtitle();
                }
                updateRegistration(5, itemSubtitle);

                if (itemSubtitle != null) {
                    itemSubtitleGet = itemSubtitle.get();
                }
        }
        if ((dirtyFlags & 0x241L) != 0) {
                ObservableField<String> itemTitle = null;
                if (item != null) {
                    itemTitle = item.getTitle();
                }
                updateRegistration(6, itemTitle);

                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                }
        }
        if ((dirtyFlags & 0x281L) != 0) {
                ObservableField<String> itemValue = null;
                if (item != null) {
                    itemValue = item.getHint();
                }
                updateRegistration(7, itemValue);

                if (itemValue != null) {
                    itemValueGet = itemValue.get();
                }
        }
        if ((dirtyFlags & 0x301L) != 0) {
                androidx.databinding.ObservableInt itemCount = item != null ? item.getItems() : null;
                updateRegistration(8, itemCount);

                // A null count is treated as 0, so the badge shows only for a value above 0.
                boolean itemCountPositive = (itemCount != null ? itemCount.get() : 0) > 0;
                if ((dirtyFlags & 0x301L) != 0) {
                    if (itemCountPositive) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Example: a count of 3 gives VISIBLE; 0, a negative value or a null field gives
                // GONE.
                itemCountVisibility = itemCountPositive ? View.VISIBLE : View.GONE;
        }
    }
    // Example: after setItem the flags are 0x1, which every mask below contains, so all views
    // refresh. A change to labelTwo alone gives 0x10, which only matches 0x211, so only titleText
    // is set.
    if ((dirtyFlags & 0x241L) != 0) {
        // Passes the title string as the image source for leftIcon. The remaining arguments are
        // fixed and the same on every pass.
        ViewHelper.loadImage(this.leftIcon, itemTitleGet, null, null, 28, null);
    }
    if ((dirtyFlags & 0x281L) != 0) {
        // mboundView10 shows the string read from getHint.
        TextViewBindingAdapter.setText(this.mboundView10, itemValueGet);
    }
    if ((dirtyFlags & 0x201L) != 0) {
        // mboundView11 is a Button that gets the share listener here and also the subtitle text
        // under mask 0x221.
        this.mboundView11.setOnClickListener(itemShareClickListener);
        this.mboundView12.setOnClickListener(itemDownloadClickListener);
        this.mboundView13.setOnClickListener(itemRefreshClickListener);
        this.mboundView14.setOnClickListener(itemCloseClickListener);
        this.mboundView15.setOnClickListener(itemReplyClickListener);
        this.mboundView16.setOnClickListener(itemFavoriteClickListener);
        this.mboundView17.setOnClickListener(itemCollectClickListener);
        this.mboundView18.setOnClickListener(itemMoreClickListener);
        this.mboundView19.setOnClickListener(itemPlayClickListener);
        this.mboundView20.setOnClickListener(itemFollowClickListener);
        this.mboundView21.setOnClickListener(itemLikeClickListener);
        // The comment listener goes to the mboundView3 container and the back listener goes to
        // rightIcon.
        this.mboundView3.setOnClickListener(itemCommentClickListener);
        this.rightIcon.setOnClickListener(itemBackClickListener);
    }
    if ((dirtyFlags & 0x221L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView11, itemSubtitleGet);
    }
    if ((dirtyFlags & 0x209L) != 0) {
        // Both are written in the same pass, so the two views flip together and never show the
        // same state.
        this.mboundView5.setVisibility(itemFlagTwoInverseVisibility);
        this.mboundView6.setVisibility(itemFlagTwoVisibility);
    }
    if ((dirtyFlags & 0x203L) != 0) {
        // mboundView7 shows the string read from getSummary.
        TextViewBindingAdapter.setText(this.mboundView7, itemLabelOneGet);
    }
    if ((dirtyFlags & 0x200L) != 0) {
        // Runs only on full invalidation (0x200), not after setItem, so the outline is applied
        // once per invalidateAll.
        ViewHelper.setOutline(this.mboundView7, true);
    }
    if ((dirtyFlags & 0x205L) != 0) {
        // 0x205 also matches right after setItem, so a new item without a visible field hides
        // mboundView8 at once.
        this.mboundView8.setVisibility(itemFlagOneVisibility);
    }
    if ((dirtyFlags & 0x301L) != 0) {
        // Uses the positive-count result computed earlier in the same pass.
        this.badgeIcon.setVisibility(itemCountVisibility);
    }
    if ((dirtyFlags & 0x211L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, itemLabelTwoGet);
    }
  }

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 0x200.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
