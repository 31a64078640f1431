/*
 * Shared constants: string keys, integer codes for video modes and request results, and hash-route
 * fragments for pages. Most routes that end in "id=" or "orderNo=" expect the caller to append a
 * value. The two protocol routes are read from string resources through the App instance when the
 * class is initialized. All other routes are literal constants.
 */
package com.selvavio.liangdeng.app;

import com.selvavio.liangdeng.R;

public class Const {

  /**
   * Keys are matched by their exact text, so changing one breaks every reader that still uses the
   * old string.
   */
  public static final String KEY_TOKEN = "token";
  public static final String KEY_PHONE = "phone";

  public static final String KEY_WEB_TITLE = "title";
  public static final String KEY_URL = "url";
  public static final String KEY_SUBJECT = "subject";
  public static final String KEY_WIFI = "wifi";



  /**
   * Video mode codes; each must stay distinct, and the values 4 to 8 are not used here.
   */
  public static final int VIDEO_RECORD = 1;
  public static final int VIDEO_PLAYBACK = 2;
  public static final int VIDEO_LIVE = 3;
  public static final int VIDEO_ALI = 9;

  /**
   * CODE_REQ and CODE_RESULT are paired integers, while the CODE_TYPE values tell registration
   * apart from reset.
   */
  public static final int CODE_REQ = 1111;
  public static final int CODE_RESULT= 9999;
  public static final String CODE_TYPE_REG = "reg";
  public static final String CODE_TYPE_RESET = "reset";

  /**
   * Routes start with "#/" so they can follow a page address as a hash fragment.
   */
  public static final String ROUTER_VERIFICATION = "#/hybrid/verification";
  //课程详情
  public static final String ROUTER_COURSE_DETAIL = "#/course/detail?type=1&id=";
  //会员年卡
  public static final String ROUTER_MEMBER = "#/member/year";
  /**
   * The id is appended directly, e.g. ROUTER_POUROUT_DETAIL + 42 gives "#/pourout/detail?id=42".
   */
  public static final String ROUTER_POUROUT_DETAIL = "#/pourout/detail?id=";
  public static final String ROUTER_POUROUT = "#/pourout/list";
  public static final String ROUTER_LISTEN = "#/easy-listen/list";
  //冥想引导
  public static final String ROUTER_MX = "#/meditation/list";
  /**
   * The fixed type=3 comes before id, so only the id needs appending.
   */
  public static final String ROUTER_MX_DETAIL = "#/meditation/detail?type=3&id=";
  public static final String ROUTER_ASKER_RESERVE = "#/consulting/pro?id=";
  public static final String ROUTER_ASKER_SERVICE = "#/consulting/mine";
  public static final String ROUTER_ASKER_SERVICE_DETAIL = "#/consulting/detail?id=";
  public static final String ROUTER_CONSULTING_SPECIAL = "#/consulting/special";
  public static final String ROUTER_SERVICE_GUIDE = "#/common/service-guide";
  public static final String ROUTER_SERVICE_GUIDE_DETAIL = "#/common/service-guide/detail?id=";
  //完善资料
  public static final String ROUTER_INFO = "#/personal/information/edit";
  //我的已购
  public static final String ROUTER_BUYED_COURSE = "#/personal/buyed-course";
  //我的订单
  public static final String ROUTER_ORDERS = "#/personal/order/list";
  //我的收藏
  public static final String ROUTER_MY_FAV = "#/personal/collect";
  //学习记录
  public static final String ROUTER_LEARN_HISTORY = "#/personal/learn-history";
  //我的消息
  public static final String ROUTER_MESSAGE = "#/personal/message";
  //我的优惠券
  public static final String ROUTER_COUPON = "#/personal/coupon";
  //意见反馈
  public static final String ROUTER_FEEDBACK = "#/personal/suggest";
  //关于我们
  public static final String ROUTER_ABOUT = "#/personal/about";
  //协议
  public static final String ROUTER_PROTOCOL = App.Companion.getInstance().getString(R.string.router_protocol);
  /**
   * Unlike the literal routes, these two are not compile-time constants, so callers read them at
   * run time and the first access runs App.Companion.getInstance().
   */
  public static final String ROUTER_PROTOCOL_USER = App.Companion.getInstance().getString(R.string.router_protocol_user);

  //新闻
  public static final String ROUTER_NEWS = "#/news/list";
  /**
   * Takes an appended id in the same way as the other detail routes.
   */
  public static final String ROUTER_NEWS_DETAIL = "#/news/detail?id=";

  //支付
  public static final String ROUTER_PAY = "#/pay/index?orderNo=";
}
