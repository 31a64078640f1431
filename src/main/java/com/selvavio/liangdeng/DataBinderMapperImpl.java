/*
 * Maps Android layout resource ids and layout tag strings to binding classes for the androidx data
 * binding runtime. A static SparseIntArray turns each R.layout id into an internal index from 1 to
 * 51. getDataBinder looks up that index, checks the root view's tag against the one string
 * expected for that layout, and then constructs the matching binding or throws. getLayoutId goes
 * the other way, from tag string to resource id, through a HashMap filled in a nested holder
 * class, and convertBrIdToString turns a binding variable id into its name. collectDependencies
 * lists other mappers, and a null or 0 result means this mapper does not know the layout, tag or
 * id asked for.
 */
package com.selvavio.liangdeng;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welridor.video.R;
import com.selvavio.liangdeng.binding.ActivityAccountBinding;
import com.selvavio.liangdeng.binding.ActivityBookAudioBindingImpl;
import com.selvavio.liangdeng.binding.FragmentTabsBindingImpl;
import com.selvavio.liangdeng.binding.FragmentMineLdBindingImpl;
import com.selvavio.liangdeng.binding.ItemHomeNewsLdBinding;
import com.selvavio.liangdeng.binding.ActivitySettingBindingImpl;
import com.selvavio.liangdeng.binding.FragmentSearchBinding;
import com.selvavio.liangdeng.binding.ItemHomeTeacherBindingImpl;
import com.selvavio.liangdeng.binding.EditFormBinding;
import com.selvavio.liangdeng.binding.WebPageBinding;
import com.selvavio.liangdeng.binding.ItemHotHistoryBindingImpl;
import com.selvavio.liangdeng.binding.TitleBarPlayerBinding;
import com.selvavio.liangdeng.binding.SplashFragmentBindingImpl;
import com.selvavio.liangdeng.binding.ItemAdvisoryBindingImpl;
import com.selvavio.liangdeng.binding.ItemSearchMxBindingImpl;
import com.selvavio.liangdeng.binding.VideoDetailBindingImpl;
import com.selvavio.liangdeng.binding.ActivityForgotPasswordBindingImpl;
import com.selvavio.liangdeng.binding.ButtonBarBinding;
import com.selvavio.liangdeng.binding.ItemCityBindingImpl;
import com.selvavio.liangdeng.binding.ItemSearchQuickBindingImpl;
import com.selvavio.liangdeng.binding.ActivityForgotPasswordConfirmBindingImpl;
import com.selvavio.liangdeng.binding.TitleContainerBinding;
import com.selvavio.liangdeng.binding.ItemCityMoreBindingImpl;
import com.selvavio.liangdeng.binding.ItemSearchTeacherBindingImpl;
import com.selvavio.liangdeng.binding.MainFrameBinding;
import com.selvavio.liangdeng.binding.TitleWebBinding;
import com.selvavio.liangdeng.binding.CourseItemBinding;
import com.selvavio.liangdeng.binding.ItemSearchTeacherLBindingImpl;
import com.selvavio.liangdeng.binding.ActivityLoginBindingImpl;
import com.selvavio.liangdeng.binding.MessageDialogBinding;
import com.selvavio.liangdeng.binding.ListItemBinding;
import com.selvavio.liangdeng.binding.ItemTeacherAdvisoryBinding;
import com.selvavio.liangdeng.binding.ActivityLoginSmsBinding;
import com.selvavio.liangdeng.binding.DialogDeleteAccountBinding;
import com.selvavio.liangdeng.binding.ItemFilterDateBinding;
import com.selvavio.liangdeng.binding.ItemTitleBinding;
import com.selvavio.liangdeng.binding.ActivityMainBinding;
import com.selvavio.liangdeng.binding.FragmentAdvisoryBinding;
import com.selvavio.liangdeng.binding.ItemFilterPriceBinding;
import com.selvavio.liangdeng.binding.LayoutTitlebarCenterLightBinding;
import com.selvavio.liangdeng.binding.ActivityProtocolBinding;
import com.selvavio.liangdeng.binding.FragmentCourseBinding;
import com.selvavio.liangdeng.binding.ItemHomeCourseBinding;
import com.selvavio.liangdeng.binding.PopupwindowDateBinding;
import com.selvavio.liangdeng.binding.ActivityRegisterBindingImpl;
import com.selvavio.liangdeng.binding.SuperRecyclerBinding;
import com.selvavio.liangdeng.binding.ItemHomeHsBindingImpl;
import com.selvavio.liangdeng.binding.FilterBinding;
import com.selvavio.liangdeng.binding.ActivityResetAccountBinding;
import com.selvavio.liangdeng.binding.FragmentHomeLdBinding;
import com.selvavio.liangdeng.binding.ItemHomeMxBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled once at class initialization; instances hold no fields, so every
 * instance reads the same three tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal indices run from 1 to 51 without gaps, and none is 0, because SparseIntArray.get
   * returns 0 for a key it does not hold, so 0 has to mean "unknown layout". A new layout needs
   * four things: a fresh positive constant, a put in the static block below, a case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup. The constants must also stay distinct,
   * since duplicate case labels do not compile.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYBOOKAUDIO = 2;

  private static final int LAYOUT_ACTIVITYCOURSEAUDIO = 3;

  private static final int LAYOUT_ACTIVITYCOURSEPLAY = 4;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORDCONFIRM = 6;

  private static final int LAYOUT_ACTIVITYGUILD = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYLOGINSMS = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYPROTOCOL = 11;

  private static final int LAYOUT_ACTIVITYREGISTER = 12;

  private static final int LAYOUT_ACTIVITYRESETACCOUNT = 13;

  private static final int LAYOUT_ACTIVITYSEARCH = 14;

  private static final int LAYOUT_ACTIVITYSETTING = 15;

  private static final int LAYOUT_ACTIVITYSMS = 16;

  private static final int LAYOUT_ACTIVITYSPLASH = 17;

  private static final int LAYOUT_ACTIVITYTOAST = 18;

  private static final int LAYOUT_ACTIVITYWEB = 19;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 20;

  private static final int LAYOUT_DIALOGCONFIRM = 21;

  private static final int LAYOUT_DIALOGDELETEACCOUNT = 22;

  private static final int LAYOUT_FRAGMENTADVISORY = 23;

  private static final int LAYOUT_FRAGMENTCOURSE = 24;

  private static final int LAYOUT_FRAGMENTCOURSESUB = 25;

  private static final int LAYOUT_FRAGMENTHOMELD = 26;

  private static final int LAYOUT_FRAGMENTMINELD = 27;

  private static final int LAYOUT_FRAGMENTSEARCH = 28;

  private static final int LAYOUT_FRAGMENTWEBX5 = 29;

  private static final int LAYOUT_ITEMADVISORY = 30;

  private static final int LAYOUT_ITEMCITY = 31;

  private static final int LAYOUT_ITEMCITYMORE = 32;

  private static final int LAYOUT_ITEMCOURSEPLAY = 33;

  private static final int LAYOUT_ITEMCOURSESUB = 34;

  private static final int LAYOUT_ITEMFILTERDATE = 35;

  private static final int LAYOUT_ITEMFILTERPRICE = 36;

  private static final int LAYOUT_ITEMHOMECOURSE = 37;

  private static final int LAYOUT_ITEMHOMEHS = 38;

  private static final int LAYOUT_ITEMHOMEMX = 39;

  private static final int LAYOUT_ITEMHOMENEWSLD = 40;

  private static final int LAYOUT_ITEMHOMETEACHER = 41;

  private static final int LAYOUT_ITEMHOTHISTORY = 42;

  private static final int LAYOUT_ITEMSEARCHMX = 43;

  private static final int LAYOUT_ITEMSEARCHQUICK = 44;

  private static final int LAYOUT_ITEMSEARCHTEACHER = 45;

  private static final int LAYOUT_ITEMSEARCHTEACHERL = 46;

  private static final int LAYOUT_ITEMTEACHERADVISORY = 47;

  private static final int LAYOUT_ITEMTITLE = 48;

  private static final int LAYOUT_LAYOUTTITLEBARCENTERLIGHT = 49;

  private static final int LAYOUT_POPUPWINDOWDATE = 50;

  /**
   * The highest index, 51, equals the number of layouts and the initial capacity given to both the
   * SparseIntArray and the HashMap below.
   */
  private static final int LAYOUT_POPUPWINDOWFILTEROTHER = 51;

  /**
   * Keyed by the R.layout resource id and valued by the internal index above. SparseIntArray keeps
   * its keys sorted, binary-searches them and boxes no values, so each lookup costs a handful of
   * comparisons over the 51 entries. The capacity of 51 holds them all without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Runs once when the class is initialized, before any method of the class can run, so
    // getDataBinder never sees a partly filled table. Each resource id is put once; if two calls
    // used the same key, the later index would replace the earlier one and the first layout's case
    // would become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_book_audio, LAYOUT_ACTIVITYBOOKAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_course_audio, LAYOUT_ACTIVITYCOURSEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_course_play, LAYOUT_ACTIVITYCOURSEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_forgot_password_confirm, LAYOUT_ACTIVITYFORGOTPASSWORDCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_guild, LAYOUT_ACTIVITYGUILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_login_sms, LAYOUT_ACTIVITYLOGINSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_reset_account, LAYOUT_ACTIVITYRESETACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_sms, LAYOUT_ACTIVITYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_toast, LAYOUT_ACTIVITYTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.dialog_delete_account, LAYOUT_DIALOGDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.fragment_advisory, LAYOUT_FRAGMENTADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.fragment_course, LAYOUT_FRAGMENTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.fragment_course_sub, LAYOUT_FRAGMENTCOURSESUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.fragment_home_ld, LAYOUT_FRAGMENTHOMELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.fragment_mine_ld, LAYOUT_FRAGMENTMINELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.fragment_web_x5, LAYOUT_FRAGMENTWEBX5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_advisory, LAYOUT_ITEMADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_city, LAYOUT_ITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_city_more, LAYOUT_ITEMCITYMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_course_play, LAYOUT_ITEMCOURSEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_course_sub, LAYOUT_ITEMCOURSESUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_filter_date, LAYOUT_ITEMFILTERDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_filter_price, LAYOUT_ITEMFILTERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_home_course, LAYOUT_ITEMHOMECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_home_hs, LAYOUT_ITEMHOMEHS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_home_mx, LAYOUT_ITEMHOMEMX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_home_news_ld, LAYOUT_ITEMHOMENEWSLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_home_teacher, LAYOUT_ITEMHOMETEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_hot_history, LAYOUT_ITEMHOTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_search_mx, LAYOUT_ITEMSEARCHMX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_search_quick, LAYOUT_ITEMSEARCHQUICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_search_teacher, LAYOUT_ITEMSEARCHTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_search_teacher_l, LAYOUT_ITEMSEARCHTEACHERL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_teacher_advisory, LAYOUT_ITEMTEACHERADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.item_title, LAYOUT_ITEMTITLE);
    // R here is the imported com.welridor.video.R, the same class named in full on the other lines,
    // so this entry's id comes from the same resource table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_titlebar_center_light, LAYOUT_LAYOUTTITLEBARCENTERLIGHT);
    // Every key here needs a matching tag in InnerLayoutIdLookup and a case in getDataBinder. An
    // id that is present here but has no case in the switch falls through it and ends at the final
    // return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.popupwindow_date, LAYOUT_POPUPWINDOWDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welridor.video.R.layout.popupwindow_filter_other, LAYOUT_POPUPWINDOWFILTEROTHER);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId: resource id to internal
   * index, then the tag check, then the constructor. For example, R.layout.item_city maps to 31,
   * the tag must equal "layout/item_city_0", and the result is a new ItemCityBindingImpl over the
   * view. Any other tag throws IllegalArgumentException naming item_city and the tag received. An
   * id absent from the table maps to 0 and returns null without the tag being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module, or any unknown id, reads back as 0 here and skips straight
    // to return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this class's, so views from
      // other layouts never reach the null-tag exception from this mapper.
      final Object tag = view.getTag();
      if(tag == null) {
        // The layout is already recognized at this point, so a root view with no tag cannot be
        // bound by any case below, and this is treated as an error instead of a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and compares it with equals, so a tag that is not
      // a String, or a String of any other value, never matches and leads to that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNT: {
          // This literal must equal both the tag on the inflated root view and this layout's key
          // in InnerLayoutIdLookup; renaming a layout means changing all of these together with
          // its R.layout reference.
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBinding(component, view);
          }
          // Reaching this line means the layout id was recognized but the view's tag is not this
          // layout's tag; the message quotes the received tag so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKAUDIO: {
          if ("layout/activity_book_audio_0".equals(tag)) {
            // The binding class is chosen per layout, and its name does not follow the layout name
            // (activity_course_audio builds TitleBarPlayerBinding). When changing a binding, find it
            // by its case here, not by its class name.
            return new ActivityBookAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEAUDIO: {
          if ("layout/activity_course_audio_0".equals(tag)) {
            // The fully qualified name and the imported simple name refer to the same class, and
            // both forms compile; the imports at the top cover every binding class constructed in
            // this switch.
            return new com.selvavio.liangdeng.binding.TitleBarPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEPLAY: {
          if ("layout/activity_course_play_0".equals(tag)) {
            return new com.selvavio.liangdeng.binding.VideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORDCONFIRM: {
          if ("layout/activity_forgot_password_confirm_0".equals(tag)) {
            return new ActivityForgotPasswordConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUILD: {
          if ("layout/activity_guild_0".equals(tag)) {
            return new MainFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guild is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSMS: {
          if ("layout/activity_login_sms_0".equals(tag)) {
            return new ActivityLoginSmsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCOL: {
          if ("layout/activity_protocol_0".equals(tag)) {
            return new ActivityProtocolBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETACCOUNT: {
          if ("layout/activity_reset_account_0".equals(tag)) {
            return new ActivityResetAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new com.selvavio.liangdeng.binding.FragmentTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMS: {
          if ("layout/activity_sms_0".equals(tag)) {
            return new EditFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new com.selvavio.liangdeng.binding.SplashFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOAST: {
          if ("layout/activity_toast_0".equals(tag)) {
            return new ButtonBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new TitleContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new TitleWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM: {
          if ("layout/dialog_confirm_0".equals(tag)) {
            return new MessageDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETEACCOUNT: {
          if ("layout/dialog_delete_account_0".equals(tag)) {
            return new DialogDeleteAccountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADVISORY: {
          if ("layout/fragment_advisory_0".equals(tag)) {
            return new FragmentAdvisoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_advisory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOURSE: {
          if ("layout/fragment_course_0".equals(tag)) {
            return new FragmentCourseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
        }
        // fragment_course_sub and item_course_sub are separate layouts with separate cases and
        // separate binding classes, SuperRecyclerBinding and ListItemBinding; their tags differ
        // only in the prefix, and the whole-string equals check keeps them apart.
        case  LAYOUT_FRAGMENTCOURSESUB: {
          if ("layout/fragment_course_sub_0".equals(tag)) {
            return new SuperRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMELD: {
          if ("layout/fragment_home_ld_0".equals(tag)) {
            return new FragmentHomeLdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_ld is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINELD: {
          if ("layout/fragment_mine_ld_0".equals(tag)) {
            return new FragmentMineLdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_ld is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBX5: {
          if ("layout/fragment_web_x5_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_x5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADVISORY: {
          if ("layout/item_advisory_0".equals(tag)) {
            return new ItemAdvisoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_advisory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITY: {
          if ("layout/item_city_0".equals(tag)) {
            return new ItemCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYMORE: {
          if ("layout/item_city_more_0".equals(tag)) {
            return new ItemCityMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEPLAY: {
          if ("layout/item_course_play_0".equals(tag)) {
            return new CourseItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSESUB: {
          if ("layout/item_course_sub_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERDATE: {
          if ("layout/item_filter_date_0".equals(tag)) {
            return new ItemFilterDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERPRICE: {
          if ("layout/item_filter_price_0".equals(tag)) {
            return new ItemFilterPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECOURSE: {
          if ("layout/item_home_course_0".equals(tag)) {
            return new ItemHomeCourseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEHS: {
          if ("layout/item_home_hs_0".equals(tag)) {
            return new ItemHomeHsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_hs is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEMX: {
          if ("layout/item_home_mx_0".equals(tag)) {
            return new ItemHomeMxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_mx is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMENEWSLD: {
          if ("layout/item_home_news_ld_0".equals(tag)) {
            return new ItemHomeNewsLdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_news_ld is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETEACHER: {
          if ("layout/item_home_teacher_0".equals(tag)) {
            return new ItemHomeTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTHISTORY: {
          if ("layout/item_hot_history_0".equals(tag)) {
            return new ItemHotHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHMX: {
          if ("layout/item_search_mx_0".equals(tag)) {
            return new ItemSearchMxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_mx is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHQUICK: {
          if ("layout/item_search_quick_0".equals(tag)) {
            return new ItemSearchQuickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_quick is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHTEACHER: {
          if ("layout/item_search_teacher_0".equals(tag)) {
            return new ItemSearchTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_teacher is invalid. Received: " + tag);
        }
        // item_search_teacher_l has its own index, 46, and its own tag; because equals compares
        // the whole string, its tag never satisfies the item_search_teacher case at 45, and the
        // reverse holds too.
        case  LAYOUT_ITEMSEARCHTEACHERL: {
          if ("layout/item_search_teacher_l_0".equals(tag)) {
            return new ItemSearchTeacherLBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_teacher_l is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEACHERADVISORY: {
          if ("layout/item_teacher_advisory_0".equals(tag)) {
            return new ItemTeacherAdvisoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_teacher_advisory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBARCENTERLIGHT: {
          if ("layout/layout_titlebar_center_light_0".equals(tag)) {
            return new LayoutTitlebarCenterLightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_titlebar_center_light is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWDATE: {
          if ("layout/popupwindow_date_0".equals(tag)) {
            return new PopupwindowDateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_date is invalid. Received: " + tag);
        }
        // The last case, with the highest index, 51. A layout added after it takes 52 and needs
        // matching entries in the id table, the tag table and this switch.
        case  LAYOUT_POPUPWINDOWFILTEROTHER: {
          if ("layout/popupwindow_filter_other_0".equals(tag)) {
            return new FilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_filter_other is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id missing from INTERNAL_LAYOUT_ID_LOOKUP, and also for a known index
    // with no case; null tells the caller that this mapper built nothing.
    return null;
  }

  /**
   * Variant for layouts whose root is several views, checked through the first view's tag. A null
   * or empty array returns null at once, and a known layout id whose first view has no tag throws
   * as in the single-view method. Every other path returns null, because no case here builds a
   * binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] exists here because the null and zero-length checks above ran first.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id through InnerLayoutIdLookup, the reverse of the
   * tag checks in getDataBinder. A null tag returns 0 before the map is touched, and an unknown
   * tag also returns 0. Example: "layout/item_title_0" returns R.layout.item_title, which
   * INTERNAL_LAYOUT_ID_LOOKUP maps to index 48.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the only access to InnerLayoutIdLookup, so the JVM initializes that nested class and
    // fills its map on the first call here, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing; converting a null Integer to int for a missing key would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id, or null for an id not in InnerBrLookup. Example: 0
   * returns "_all" and 1 returns "xmlmodel", while 2 or any negative id returns null, because
   * SparseArray.get gives null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here triggers the initialization of InnerBrLookup and
    // its two entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list with a new instance of each mapper on every call, in a fixed order: the
   * androidx base-adapters mapper first, then four other mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 equals the number of add calls below, so the list never grows.
    // Adding a dependency only needs another add line, because ArrayList grows by itself past its
    // capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This class shares its simple name with this mapper in com.welridor.video, the package whose
    // R class supplies every layout id used here. A bare DataBinderMapperImpl would mean this
    // class, so each add names its mapper in full.
    result.add(new com.welridor.video.DataBinderMapperImpl());
    result.add(new com.selvavio.liangdeng.audio.DataBinderMapperImpl());
    result.add(new com.draroro.DataBinderMapperImpl());
    result.add(new com.draroro.frame.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the table from variable id to name. As a nested static class, it is initialized
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 2 fits the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 are the only keys; convertBrIdToString returns null for any other id.
      sKeys.put(0, "_all");
      sKeys.put(1, "xmlmodel");
    }
  }

  /**
   * Holder for the tag-to-layout-id table used by getLayoutId; its map is filled when getLayoutId
   * first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per layout, 51 in all, covering the same set of layouts as
     * INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Each key is the exact tag string that the matching case in getDataBinder accepts, and each
      // value is the same R.layout id used as that layout's key in INTERNAL_LAYOUT_ID_LOOKUP, so a
      // lookup can go from tag to id to index and back. Example: "layout/activity_main_0" gives
      // R.layout.activity_main, which maps to index 10, whose case builds ActivityMainBinding.
      sKeys.put("layout/activity_account_0", com.welridor.video.R.layout.activity_account);
      sKeys.put("layout/activity_book_audio_0", com.welridor.video.R.layout.activity_book_audio);
      sKeys.put("layout/activity_course_audio_0", com.welridor.video.R.layout.activity_course_audio);
      sKeys.put("layout/activity_course_play_0", com.welridor.video.R.layout.activity_course_play);
      sKeys.put("layout/activity_forgot_password_0", com.welridor.video.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_forgot_password_confirm_0", com.welridor.video.R.layout.activity_forgot_password_confirm);
      sKeys.put("layout/activity_guild_0", com.welridor.video.R.layout.activity_guild);
      sKeys.put("layout/activity_login_0", com.welridor.video.R.layout.activity_login);
      sKeys.put("layout/activity_login_sms_0", com.welridor.video.R.layout.activity_login_sms);
      sKeys.put("layout/activity_main_0", com.welridor.video.R.layout.activity_main);
      sKeys.put("layout/activity_protocol_0", com.welridor.video.R.layout.activity_protocol);
      sKeys.put("layout/activity_register_0", com.welridor.video.R.layout.activity_register);
      sKeys.put("layout/activity_reset_account_0", com.welridor.video.R.layout.activity_reset_account);
      sKeys.put("layout/activity_search_0", com.welridor.video.R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", com.welridor.video.R.layout.activity_setting);
      sKeys.put("layout/activity_sms_0", com.welridor.video.R.layout.activity_sms);
      sKeys.put("layout/activity_splash_0", com.welridor.video.R.layout.activity_splash);
      sKeys.put("layout/activity_toast_0", com.welridor.video.R.layout.activity_toast);
      sKeys.put("layout/activity_web_0", com.welridor.video.R.layout.activity_web);
      sKeys.put("layout/activity_webview_0", com.welridor.video.R.layout.activity_webview);
      sKeys.put("layout/dialog_confirm_0", com.welridor.video.R.layout.dialog_confirm);
      sKeys.put("layout/dialog_delete_account_0", com.welridor.video.R.layout.dialog_delete_account);
      sKeys.put("layout/fragment_advisory_0", com.welridor.video.R.layout.fragment_advisory);
      sKeys.put("layout/fragment_course_0", com.welridor.video.R.layout.fragment_course);
      sKeys.put("layout/fragment_course_sub_0", com.welridor.video.R.layout.fragment_course_sub);
      sKeys.put("layout/fragment_home_ld_0", com.welridor.video.R.layout.fragment_home_ld);
      sKeys.put("layout/fragment_mine_ld_0", com.welridor.video.R.layout.fragment_mine_ld);
      sKeys.put("layout/fragment_search_0", com.welridor.video.R.layout.fragment_search);
      sKeys.put("layout/fragment_web_x5_0", com.welridor.video.R.layout.fragment_web_x5);
      sKeys.put("layout/item_advisory_0", com.welridor.video.R.layout.item_advisory);
      sKeys.put("layout/item_city_0", com.welridor.video.R.layout.item_city);
      sKeys.put("layout/item_city_more_0", com.welridor.video.R.layout.item_city_more);
      sKeys.put("layout/item_course_play_0", com.welridor.video.R.layout.item_course_play);
      sKeys.put("layout/item_course_sub_0", com.welridor.video.R.layout.item_course_sub);
      sKeys.put("layout/item_filter_date_0", com.welridor.video.R.layout.item_filter_date);
      sKeys.put("layout/item_filter_price_0", com.welridor.video.R.layout.item_filter_price);
      sKeys.put("layout/item_home_course_0", com.welridor.video.R.layout.item_home_course);
      sKeys.put("layout/item_home_hs_0", com.welridor.video.R.layout.item_home_hs);
      sKeys.put("layout/item_home_mx_0", com.welridor.video.R.layout.item_home_mx);
      sKeys.put("layout/item_home_news_ld_0", com.welridor.video.R.layout.item_home_news_ld);
      sKeys.put("layout/item_home_teacher_0", com.welridor.video.R.layout.item_home_teacher);
      sKeys.put("layout/item_hot_history_0", com.welridor.video.R.layout.item_hot_history);
      sKeys.put("layout/item_search_mx_0", com.welridor.video.R.layout.item_search_mx);
      sKeys.put("layout/item_search_quick_0", com.welridor.video.R.layout.item_search_quick);
      sKeys.put("layout/item_search_teacher_0", com.welridor.video.R.layout.item_search_teacher);
      sKeys.put("layout/item_search_teacher_l_0", com.welridor.video.R.layout.item_search_teacher_l);
      sKeys.put("layout/item_teacher_advisory_0", com.welridor.video.R.layout.item_teacher_advisory);
      sKeys.put("layout/item_title_0", com.welridor.video.R.layout.item_title);
      // This value must stay the same id as the key put for layout_titlebar_center_light in the
      // outer static block; otherwise getLayoutId would return an id that getDataBinder does not
      // recognize.
      sKeys.put("layout/layout_titlebar_center_light_0", R.layout.layout_titlebar_center_light);
      sKeys.put("layout/popupwindow_date_0", com.welridor.video.R.layout.popupwindow_date);
      // The last of the 51 keys. HashMap.put with an existing key silently replaces the value, so
      // a duplicated tag string here would hide one layout from getLayoutId.
      sKeys.put("layout/popupwindow_filter_other_0", com.welridor.video.R.layout.popupwindow_filter_other);
    }
  }
}
