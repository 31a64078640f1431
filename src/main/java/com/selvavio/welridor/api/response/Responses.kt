/*
 * Envelope classes the API replies are parsed into. BaseResponse carries code, msg and an optional
 * token. Each subclass fixes the type of data: a Page of rows with a total for lists, or a Token
 * for login and register.
 */
package com.selvavio.welridor.api.response

import com.selvavio.welridor.api.bean.BannerBean
import com.selvavio.welridor.api.bean.LDHomeBean
import com.selvavio.welridor.api.bean.TeacherBean

// The API's reply envelope: code 200 is success, 202/230 bought, 210 captcha needed, 600 and up back to login.
open class BaseResponse {
    var code = 0
    var msg = ""
    var token: String? = null
    /**
     * The base returns null so code holding a plain BaseResponse can still ask for data;
     * HttpResponse replaces it with a typed, mutable field.
     */
    open val data: Any? get() = null
    /**
     * Only 200 counts as success; every other code is left for callers to branch on.
     */
    val isSuccess get() = code == 200
}

@Suppress("UNCHECKED_CAST")
open class HttpResponse<T> : BaseResponse() {
    /**
     * The unchecked cast is erased at run time, so data starts as null until a parser fills it.
     */
    override var data: T = null as T
}

class ListResponse<T> : HttpResponse<ListResponse.Page<T>>() {
    class Page<T> {
        var rows = ArrayList<T>()
        /**
         * The count across all pages, while rows holds only this page.
         */
        var total = 0
    }
}

open class LoginResponse : HttpResponse<LoginResponse.Token>() {
    class Token { var token: String? = null }
}

class RegisterResponse : LoginResponse()

/**
 * Has no code or msg of its own, so it is not an envelope itself.
 */
class HomeResponse {
    var banners = ArrayList<BannerBean>()
    var midBannerList = ArrayList<BannerBean>()
    var hotCourseList = ArrayList<LDHomeBean.LDCourse>()
    var znmxList = ArrayList<LDHomeBean.LDMingXiang>()
    var tingList = ArrayList<LDHomeBean.LDHaoShu>()
    var newsList = ArrayList<LDHomeBean.LDNews>()
    var teachers = ArrayList<TeacherBean>()
}
