/*
 * Plain mutable beans for the API's JSON. A field the reply omits keeps its Kotlin default: 0, an
 * empty string, an empty list or null. JSON keys come from the field names, so renaming a field
 * loses its data unless @SerializedName keeps the key, as in WxPayBean. PayResult and AuthResult
 * read the Alipay SDK's maps instead of JSON.
 */
package com.selvavio.welridor.api.bean

import com.google.gson.annotations.SerializedName

// The API's data beans, named as the JSON carries them. Gson fills them through the no-argument constructors.

class UserBean {
    /**
     * Self-typed, so one class reads both a flat user object and one nested under a "user" key.
     */
    var user: UserBean? = null
    var id = 0L
    var nickname = ""
    var phone = ""
    var head_img = ""
    var head_img_url = ""
}

class ConfigBean {
    /**
     * A two-level filter tree: each FilterBean is a condition with its list of FilterChildBean
     * options.
     */
    var service_teacher_filter = ArrayList<FilterBean>()
    var sms = Sms()
    var agreement = Agreement()

    class Sms { var captcha_check = 0 }

    class Agreement {
        var user_reg = ""
        var user_privacy = ""
        var user_service = ""
    }

    // Callers use both the property and the getter form, so the fields are plain JVM fields with getter functions.
    class FilterBean {
        @JvmField var condition = ""
        @JvmField var filter = ArrayList<FilterChildBean>()
        fun getFilter() = filter
    }

    class FilterChildBean {
        @JvmField var condition = ""
        @JvmField var name = ""
        @JvmField var value = ""
        @JvmField var subName = ""
        fun getCondition() = condition
        fun setCondition(v: String) { condition = v }
        fun getName() = name
        fun setName(v: String) { name = v }
        fun getValue() = value
        fun setValue(v: String) { value = v }
        fun getSubName() = subName
        fun setSubName(v: String) { subName = v }
    }
}

class VersionBean {
    var url = ""
    var title = ""
    var note = ""
    var version = ""
    /**
     * UpdateDialogFragment treats 3 as a required update; 0 is what a missing grade reads as.
     */
    var grade = 0
}

class BannerBean {
    var img = ""
    var title = ""
    var flag = ""
    var param = ""
}

class CategoryBean {
    var id = 0
    var name = ""
}

// One row shape for every catalogue kind: search pages arrive as LDHomeBean and are re-read as the kind of their tab.
open class LDHomeBean {
    var id = 0
    var img = ""
    var cover = ""
    var name = ""
    var title = ""
    var price = ""
    var min_price = ""
    var rate = ""
    var user_num = 0
    var is_svip = 0
    var duration = 0
    var video_num = 0
    var view_num = 0
    var read = 0
    var service_num = 0
    var listen_num = 0
    var keywords = ArrayList<String>()

    /**
     * These subclasses add no fields, so one row read as another kind loses nothing; the class is
     * the only difference.
     */
    class LDCourse : LDHomeBean()
    class LDMingXiang : LDHomeBean()
    class LDHaoShu : LDHomeBean()
    class LDNews : LDHomeBean()
    class LDTeacher : LDHomeBean()
    class LDListenTeacher : LDHomeBean()
}

class LDSearchBean {
    /**
     * Each list is read straight into its own kind, so a course row here is already an LDCourse.
     */
    var course_list = ArrayList<LDHomeBean.LDCourse>()
    var znmx_list = ArrayList<LDHomeBean.LDMingXiang>()
    var ting_list = ArrayList<LDHomeBean.LDHaoShu>()
    var news_list = ArrayList<LDHomeBean.LDNews>()
    var teacher_list = ArrayList<LDHomeBean.LDTeacher>()
    var listen_list = ArrayList<LDHomeBean.LDListenTeacher>()
}

class LDSearchHistoryBean {
    var hot_list = ArrayList<SearchHistoryBean>()
    var history_list = ArrayList<SearchHistoryBean>()
}

class SearchHistoryBean { var keyword = "" }

class TeacherBean {
    /**
     * Exposed both as a field and through getId, like the filter beans.
     */
    @JvmField var id = 0
    fun getId() = id
    var img = ""
    var name = ""
    var title = ""
    var rate = ""
    var service_num = 0
    var service_time = 0
    var min_price = ""
    var min_phone_price = 0.0
    var min_video_price = 0.0
    var keywords = ArrayList<String>()
}

class CityBean {
    var code = ""
    var name = ""
    /**
     * The same type nests, so a region tree of any depth is one recursive structure; a leaf has an
     * empty children list.
     */
    var children = ArrayList<CityBean>()
}

class AppService {
    var service_guide_list = ArrayList<ServiceGuide>()

    class ServiceGuide {
        var id = 0
        var title = ""
    }
}

class CourseInfoBean {
    var id = 0
    var name = ""
    var author = ""
    var content = ""
    var img = ""
    var price = ""
    var is_fav = 0
    var is_order = 0
    var last_video_id = 0
    var view_num = 0
    var video_num = 0
    var svip_list = ArrayList<SvipBean>()
    var video_list = ArrayList<VideoListBean>()

    class SvipBean { var price = "" }

    class VideoListBean {
        var id = 0
        var name = ""
        var info = ""
        var duration = 0
        var play_num = 0
        var audition = 0
        var can_play = 0
        var isAliyun = false
    }
}

class CourseVideoBean {
    var video_url = ""
    var vid = ""
    var play_auth = ""
}

class ProgressBean { var progress = 0 }

class OrderBean { var order_no = "" }

class ShareBean {
    var title: String? = null
    var content: String? = null
    var image: String? = null
    var url: String? = null
}

class NotifyBean {
    var msg_unread = 0
    var service_num = 0
}

class SVip {
    var user_svip_list = ArrayList<UserSvipListBean>()

    class UserSvipListBean {
        var svip_name = ""
        var end_time = ""
    }
}

class UserYunXinBean {
    var accid = ""
    var token = ""
}

class AgentBean {
    var wifi: String? = null
    var token: String? = null
    var version: String? = null
    var device: String? = null
    var statusBarHeight = 0
}

class WebBean {
    var type: String? = null
    /**
     * Typed Any, so Gson gives it whatever the JSON holds: a map, a list, a string, a Double or a
     * Boolean.
     */
    var to: Any? = null
    var title: String? = null
    var url: String? = null
    var data: Data? = null

    class Data {
        var type = 0
        var id: String? = null
        /**
         * Nullable, unlike type and ttl, so a missing product_id reads as null and not 0.
         */
        var product_id: Int? = null
        var product_name: String? = null
        var imAccid: String? = null
        var avatar: String? = null
        var name: String? = null
        var to_name: String? = null
        var channel_name: String? = null
        var ttl = 0
    }
}

class WebPayBean {
    var payType: String? = null
    var payStr: String? = null
}

class WxPayBean {
    var appid = ""
    var partnerid = ""
    var prepayid = ""
    /**
     * package is a Kotlin keyword, so the JSON key is mapped onto packageValue;
     * WXPayEntryActivity.start copies it into PayReq.packageValue.
     */
    @SerializedName("package") var packageValue = ""
    var noncestr = ""
    var timestamp = ""
    var sign = ""
}

class WxShareBean {
    var appid = ""
    var url = ""
    var title = ""
    var desc = ""
    var image = ""
    var scene = 0
    var thumbData: ByteArray? = null
}

// The Alipay SDK's result maps: resultStatus, result, memo.
class PayResult(private val map: Map<String, String>) {
    /**
     * Each getter returns null when its key is missing from the map.
     */
    fun getResult() = map["result"]
    fun getResultStatus() = map["resultStatus"]
}

class AuthResult(private val map: Map<String, String>, private val removeBrackets: Boolean) {
    fun getResultStatus() = map["resultStatus"]
    /**
     * Takes the first pair in result that starts with "result_code=" and keeps everything after
     * its first "=". For example, "a=1&result_code=\"9\"" gives "\"9\"", or "9" when
     * removeBrackets is set. A missing result or a missing pair gives null.
     */
    fun getResultCode() = map["result"]?.split("&")?.firstOrNull { it.startsWith("result_code=") }
        ?.substringAfter("=")?.let { if (removeBrackets) it.trim('"') else it }
}
