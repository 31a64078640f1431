/*
 * Declares the main server's Retrofit endpoints as POST calls that each return an RxJava Flowable,
 * so a request is made only when a subscriber arrives. Fixed paths resolve against the base URL
 * the Retrofit instance was built with. Methods taking @Url let the caller supply the address at
 * call time instead. Responses arrive wrapped as HttpResponse, ListResponse, BaseResponse or a
 * login or register type. List and query calls take a free-form field map, so callers choose the
 * parameters.
 */
package app.api

import com.selvavio.welridor.api.bean.AppService
import com.selvavio.welridor.api.bean.BannerBean
import com.selvavio.welridor.api.bean.CategoryBean
import com.selvavio.welridor.api.bean.ConfigBean
import com.selvavio.welridor.api.bean.CourseInfoBean
import com.selvavio.welridor.api.bean.CourseVideoBean
import com.selvavio.welridor.api.bean.LDHomeBean
import com.selvavio.welridor.api.bean.LDSearchBean
import com.selvavio.welridor.api.bean.LDSearchHistoryBean
import com.selvavio.welridor.api.bean.NotifyBean
import com.selvavio.welridor.api.bean.OrderBean
import com.selvavio.welridor.api.bean.ProgressBean
import com.selvavio.welridor.api.bean.SVip
import com.selvavio.welridor.api.bean.SearchHistoryBean
import com.selvavio.welridor.api.bean.ShareBean
import com.selvavio.welridor.api.bean.TeacherBean
import com.selvavio.welridor.api.bean.UserBean
import com.selvavio.welridor.api.bean.UserYunXinBean
import com.selvavio.welridor.api.bean.VersionBean
import com.selvavio.welridor.api.response.BaseResponse
import com.selvavio.welridor.api.response.HomeResponse
import com.selvavio.welridor.api.response.HttpResponse
import com.selvavio.welridor.api.response.ListResponse
import com.selvavio.welridor.api.response.LoginResponse
import com.selvavio.welridor.api.response.RegisterResponse

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 主站API接口定义
 */
@JvmSuppressWildcards
interface MainApi {

    /**
     * Sends the phone and captcha as form fields to a fixed path, unlike the password login below.
     */
    @FormUrlEncoded
    @POST("api/auth/captcha-login")
    fun loginByCaptcha(
        @Field("phone") phone: String,
        @Field("captcha") captcha: String
    ): Flowable<LoginResponse>

    /**
     * The url parameter replaces the path, so the caller decides which endpoint handles password
     * login.
     */
    @FormUrlEncoded
    @POST
    fun loginByPassword(
        @Url url: String,
        @Field("phone") phone: String,
        @Field("password") password: String
    ): Flowable<LoginResponse>

    /**
     * Uses the same caller-given address pattern; all four fields are always sent, including empty
     * strings.
     */
    @FormUrlEncoded
    @POST
    fun register(
        @Url url: String,
        @Field("phone") phone: String,
        @Field("captcha") captcha: String,
        @Field("password") password: String,
        @Field("name") name: String
    ): Flowable<RegisterResponse>

    /**
     * Takes no parameters, so it posts an empty request.
     */
    @POST("api/app/home")
    fun getHome(): Flowable<HttpResponse<HomeResponse>>


    /**
     * The address comes from the caller, so the config can be read from any host or path.
     */
    @POST
    fun getConfig(@Url url: String): Flowable<HttpResponse<ConfigBean>>

    @POST("api/user/svip/list")
    fun getSVipList(): Flowable<HttpResponse<SVip>>

    @FormUrlEncoded
    @POST("api/service/teacher/list")
    fun getTeacherList(@FieldMap params: Map<String, Any>): Flowable<ListResponse<TeacherBean>>

    /**
     * The leading slash makes this path resolve from the host root and drop any path in the base
     * URL, unlike the other fixed paths here.
     */
    @FormUrlEncoded
    @POST("/api/course/list")
    fun getCourseList(@FieldMap params: Map<String, Any>): Flowable<ListResponse<LDHomeBean.LDCourse>>

    @FormUrlEncoded
    @POST("api/search/list")
    fun getSearchList(@FieldMap params: Map<String, Any>): Flowable<ListResponse<LDHomeBean>>

    /**
     * Returns a plain list rather than a paged ListResponse.
     */
    @FormUrlEncoded
    @POST("api/search/quick")
    fun quickSearch(@FieldMap params: Map<String, Any>): Flowable<HttpResponse<ArrayList<SearchHistoryBean>>>


    @FormUrlEncoded
    @POST("api/search/all")
    fun searchAll(@FieldMap params: Map<String, Any>): Flowable<HttpResponse<LDSearchBean>>

    @POST("api/search/history")
    fun getSearchHistory(): Flowable<HttpResponse<LDSearchHistoryBean>>

    @POST("api/search/history/clear")
    fun clearSearchHistory(): Flowable<HttpResponse<Any>>

    /**
     * This call and getVideoToken below take the same kind of parameter map and return
     * CourseVideoBean; only their paths differ.
     */
    @FormUrlEncoded
    @POST("api/course/video/url")
    fun getVideoUrl(@FieldMap params: Map<String, Any>): Flowable<HttpResponse<CourseVideoBean>>

    @FormUrlEncoded
    @POST("api/course/video/token")
    fun getVideoToken(@FieldMap params: Map<String, Any>): Flowable<HttpResponse<CourseVideoBean>>

    @FormUrlEncoded
    @POST("api/course/video/log")
    fun uploadVideoLog(@FieldMap params: Map<String, Any>): Flowable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/course/info")
    fun getCourseInfo(@FieldMap params: Map<String, Any>): Flowable<HttpResponse<CourseInfoBean>>

    @FormUrlEncoded
    @POST("api/course/video/get-progress")
    fun getProgress(@FieldMap params: Map<String, Any>): Flowable<HttpResponse<ProgressBean>>

    @FormUrlEncoded
    @POST("api/share/share")
    fun getShareInfo(@FieldMap params: Map<String, Any>): Flowable<HttpResponse<ShareBean>>

    @POST("api/app/splash")
    fun getSplash(): Flowable<HttpResponse<ArrayList<BannerBean>>>


    /**
     * Sends user info as one string field named data; getNotify below uses the same shape.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    fun getUserInfo(@Field("data") data: String): Flowable<HttpResponse<UserBean>>

    @FormUrlEncoded
    @POST("api/notify/notify")
    fun getNotify(@Field("data") data: String): Flowable<HttpResponse<NotifyBean>>

    /**
     * Sends both the device and the version as plain string fields.
     */
    @FormUrlEncoded
    @POST("api/app/check-version")
    fun checkVersion(@Field("device") device: String, @Field("version") version: String): Flowable<HttpResponse<VersionBean>>

    @POST("api/user/yunxin")
    fun getYunXinInfo(): Flowable<HttpResponse<UserYunXinBean>>

    /**
     * The uid field selects whose token is issued; TeacherApi has a matching call under its own
     * path prefix.
     */
    @FormUrlEncoded
    @POST("api/user/yunxin-nertc-token")
    fun getYunXinToken(@Field("uid") uid: String): Flowable<HttpResponse<UserYunXinBean>>

    @POST("api/app/service")
    fun getAppService(): Flowable<HttpResponse<AppService>>

    @POST("api/app/rand-znmx")
    fun getRandomMingXiang(): Flowable<HttpResponse<ArrayList<LDHomeBean.LDMingXiang>>>

    @FormUrlEncoded
    @POST("api/course/fav")
    fun favoriteCourse(@FieldMap params: Map<String, Any>): Flowable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/course/category-list")
    fun getCategoryList(@FieldMap params: Map<String, Any>): Flowable<HttpResponse<ArrayList<CategoryBean>>>

    @FormUrlEncoded
    @POST("api/user/close")
    fun closeAccount(@Field("captcha") captcha: String): Flowable<HttpResponse<Any>>

    @FormUrlEncoded
    @POST("api/order/order")
    fun createOrder(@Field("course_id") courseId: String): Flowable<HttpResponse<OrderBean>>

    /**
     * Unlike loginByPassword, this also sends a captcha and returns the bare BaseResponse.
     */
    @FormUrlEncoded
    @POST
    fun loginWithPasswordAndCaptcha(
        @Url url: String,
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("captcha") captcha: String
    ): Flowable<BaseResponse>

    /**
     * A generic form post for endpoints that have no dedicated method; the caller supplies both
     * the address and the fields.
     */
    @FormUrlEncoded
    @POST
    fun postForm(
        @Url url: String,
        @FieldMap params: Map<String, Any>
    ): Flowable<BaseResponse>

    /**
     * Reports a call that never connected, sending the channel name, st and reason as strings;
     * TeacherApi.logTeacherUnconnected mirrors it.
     */
    @FormUrlEncoded
    @POST("api/service/order/unconnected-log")
    fun logUnconnected(
        @Field("channel_name") channelName: String,
        @Field("st") st: String,
        @Field("reason") reason: String
    ): Flowable<HttpResponse<Any>>
}
