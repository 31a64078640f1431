/*
 * Connects this module's one data-binding layout to its binding class and names its bindable ids.
 * collectDependencies adds the mappers of the libraries it uses. getDataBinder turns a layout
 * resource id into a local index, checks the root view's tag and builds
 * ActivityVideoCallBindingImpl. getLayoutId maps a tag back to the resource id, and
 * convertBrIdToString turns a bindable id into its name.
 */
package com.welridor.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welridor.video.databinding.ActivityVideoCallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Mapper for the video-call module: its one layout, activity_video_call. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 must
   * mean "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYVIDEOCALL = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call, LAYOUT_ACTIVITYVIDEOCALL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draroro.DataBinderMapperImpl());
    result.add(new com.draroro.frame.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout from another module gives 0 here, so the method falls through and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEOCALL: {
          // Only the root tag "layout/activity_video_call_0" is accepted; any other tag throws
          // rather than binding the wrong views.
          if ("layout/activity_video_call_0".equals(tag)) {
            return new ActivityVideoCallBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The multi-root form only checks that the first root has a tag, then returns null for every
    // layout, this one included.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_video_call_0" gives R.layout.activity_video_call; an unknown
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The tables sit in nested holder classes, so each is built the first time a lookup loads its
   * class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // _all is the id data binding uses to refresh every bound variable at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "xmlmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_video_call_0", R.layout.activity_video_call);
    }
  }
}
