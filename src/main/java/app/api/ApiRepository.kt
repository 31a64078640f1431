/*
 * Wraps the app's HTTP calls in ConfigLoader objects: every public method returns a new
 * ConfigLoader whose source is set, directly or through a shared helper, to a Flowable built from
 * one of the API services created in init. All calls except getOrder first pass through
 * checkSuccess, which maps each response with throwIfFailed, so a failed response becomes a
 * LoadResult error; a code of 600 or more also sends the user to login. A later map step either
 * reduces the reply to true or pulls out its data, and most data-returning methods substitute an
 * empty bean or list when data is null. The two login flows store the phone and token, then chain
 * a user-info request that stores the user in AppSession. One shared instance is reached through
 * the companion object.
 */
package app.api

import android.text.TextUtils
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
import com.draroro.e.ConfigLoader
import com.draroro.e.LoadResult
import io.reactivex.Flowable
import kotlin.properties.Delegates

class ApiRepository private constructor() {
    /**
     * These four services use Delegates.notNull, so reading one before it is assigned throws
     * IllegalStateException; init assigns all four, so they are set before any method can run.
     */
    private var mApiService: MainApi by Delegates.notNull()
    private var mEduApiService: MainApi by Delegates.notNull()
    private var mSplashApiService: MainApi by Delegates.notNull()
    private var mApiTeacherService: TeacherApi by Delegates.notNull()

    init {
        // Three services come from RetrofitFactory and one from RetrofitBaseFactory, each with a
        // setType value. Only mSplashApiService uses a different value (3), and getSplashBanner is
        // the only method that calls it. mApiTeacherService is used by logTeacherUnconnected and
        // getTeacherYunXinToken.
        mApiService = RetrofitFactory.getInstance().setType(0).create(MainApi::class.java)
        mEduApiService = RetrofitBaseFactory.getInstance().setType(0).create(MainApi::class.java)
        mApiTeacherService = RetrofitFactory.getInstance().setType(0).create(TeacherApi::class.java)
        mSplashApiService = RetrofitFactory.getInstance().setType(3).create(MainApi::class.java)
    }

    /** Passes successful responses on and turns failed ones into errors. */
    private fun <T : BaseResponse> checkSuccess(src: Flowable<T>): Flowable<T> = src.map { throwIfFailed(it) }

    /**
     * Shared body of the four send*Captcha methods. The "type" key is sent only when type is
     * non-empty, so sendCaptchaDefault sends no type at all. The four captcha_* keys are all sent
     * together, and only when captchaToken is non-empty; any of the other three that is null then
     * goes as "". For example, phone "123", type "reg" and token "t" with null sig gives phone,
     * type, captcha_token "t", captcha_sig "" and the session id and scene.
     */
    private fun sendCaptcha(phone: String, type: String, captchaToken: String?, captchaSessionId: String?, captchaSig: String?, captchaScene: String?): ConfigLoader<Any> {
        val params = HashMap<String, Any>().apply {
            put("phone", phone)
            if (!TextUtils.isEmpty(type)) {
                put("type", type)
            }
            if (!TextUtils.isEmpty(captchaToken)) {
                put("captcha_token", captchaToken ?: "")
                put("captcha_session_id", captchaSessionId ?: "")
                put("captcha_sig", captchaSig ?: "")
                put("captcha_scene", captchaScene ?: "")
            }
        }
        // The endpoint string is read from AppSession under ResKeys.CAPTCHA each time this runs.
        // The response body is dropped, so subscribers only ever see true on success or an error
        // on failure.
        val source = checkSuccess(mApiService.postForm(AppSession.getInstance().getResString(ResKeys.CAPTCHA), params))
            .map { true }
        val loader = ConfigLoader<Any>()
        loader.setSource(source)
        return loader
    }

    fun sendRegisterCaptcha(mobile: String, captchaToken: String?, captchaSessionId: String?, captchaSig: String?, captchaScene: String?): ConfigLoader<Any> {
        // Sends type "reg".
        return sendCaptcha(mobile, "reg", captchaToken, captchaSessionId, captchaSig, captchaScene)
    }
    fun sendCaptchaDefault(mobile: String, captchaToken: String?, captchaSessionId: String?, captchaSig: String?, captchaScene: String?): ConfigLoader<Any> {
        // The empty type makes sendCaptcha leave out the "type" key entirely.
        return sendCaptcha(mobile, "", captchaToken, captchaSessionId, captchaSig, captchaScene)
    }
    fun sendResetCaptcha(mobile: String, captchaToken: String?, captchaSessionId: String?, captchaSig: String?, captchaScene: String?): ConfigLoader<Any> {
        // Sends type "reset".
        return sendCaptcha(mobile, "reset", captchaToken, captchaSessionId, captchaSig, captchaScene)
    }

    fun sendCloseCaptcha(mobile: String, captchaToken: String?, captchaSessionId: String?, captchaSig: String?, captchaScene: String?): ConfigLoader<Any> {
        // Sends type "close".
        return sendCaptcha(mobile, "close", captchaToken, captchaSessionId, captchaSig, captchaScene)
    }

    fun register(phone: String, captcha: String, password: String, name: String): ConfigLoader<Any> {
        val source = checkSuccess(mApiService.register(AppSession.getInstance().getResString(ResKeys.REGISTER),phone, captcha, password, name))
            .map {
                // This runs only after checkSuccess has passed, so nothing is saved on a failed
                // registration. The password argument is not stored: the phone is saved with an
                // empty string.
                AppSession.getInstance().saveLoginCredentials(phone, "")
                true
            }
        val loader = ConfigLoader<Any>()
        loader.setSource(source)
        return loader
    }

    fun resetPassword(phone: String, password: String, captcha: String): ConfigLoader<Any> {
        // The endpoint comes from ResKeys.RESET_PASSWORD. Phone, password and captcha are passed
        // in that order, and the reply is reduced to true.
        val source = checkSuccess(mApiService.loginWithPasswordAndCaptcha(AppSession.getInstance().getResString(ResKeys.RESET_PASSWORD),phone, password, captcha))
            .map { true }
        val loader = ConfigLoader<Any>()
        loader.setSource(source)
        return loader
    }

    /**
     * Two requests in sequence. The first logs in and stores the credentials and token. The second
     * fetches the user and stores it. An error in either one ends the chain with that error. If
     * only the second fails, the phone and token saved by the first step stay in AppSession.
     */
    fun loginWithCaptcha(phone: String, captcha: String): ConfigLoader<Any> {
        val source = checkSuccess(mApiService.loginByCaptcha(phone, captcha))
            .map {
                // The phone is saved with an empty password, because this login uses no password.
                AppSession.getInstance().saveLoginCredentials(phone, "")
                // The top-level token takes priority. The token inside data is used only when the
                // top-level one is null or empty, and a null data passes null to setToken.
                if (!TextUtils.isEmpty(it.token)) {
                    AppSession.getInstance().setToken(it.token)
                } else {
                    AppSession.getInstance().setToken(it.data?.token)
                }
                true
            }
            .flatMap {
                // flatMap starts the user-info request only after the token has been stored. A
                // failure here reaches the loader as an error even though the login itself
                // succeeded.
                checkSuccess(mApiService.getUserInfo("")).map { response ->
                    if (response.data == null) {
                        response.data = UserBean()  // 确保 data 不为空
                    }
                    // When the reply nests a user object, that inner user is stored; otherwise the
                    // outer bean is stored as the user.
                    if (response.data.user != null) {
                        AppSession.getInstance().setUser(response.data.user!!)
                    } else {
                        AppSession.getInstance().setUser(response.data)
                    }
                    true
                }
            }
        val loader = ConfigLoader<Any>()
        loader.setSource(source)
        return loader
    }

    /**
     * category_id is sent only when it is above 0, so 0 or a negative value asks for every
     * category. For example, (0, 2, 1, 10) sends p=1, offset=10 and course_type=2 with no
     * category_id. A null data becomes an empty Page.
     */
    fun getCoursePage(category_id: Int, course_type: Int, p: Int, offset: Int ): ConfigLoader<ListResponse.Page<LDHomeBean.LDCourse>> {
        val params = HashMap<String, Any>().apply {
            put("p", p)
            put("offset", offset)
            if (category_id>0)
            {
                put("category_id", category_id)
            }
            put("course_type",course_type)
        }
        val source = checkSuccess(mApiService.getCourseList(params))
            .map { it.data ?: ListResponse.Page() }
        val loader = ConfigLoader<ListResponse.Page<LDHomeBean.LDCourse>>()
        loader.setSource(source)
        return loader
    }

    fun getVersion(version: String): ConfigLoader<VersionBean> {
        // The platform is always sent as "android" along with the given version string.
        val source = checkSuccess(mApiService.checkVersion("android", version)).map {
            if (it.data==null)
            {
                // An empty VersionBean is written back onto the response, so subscribers never
                // receive null.
                it.data = VersionBean()
            }
            it.data

        }
        val loader = ConfigLoader<VersionBean>()
        loader.setSource(source)
        return loader
    }

    fun getHome(): ConfigLoader<HomeResponse> {
        val source = checkSuccess(mApiService.getHome()).map {
           if (it.data==null)
           {
               // Same fallback pattern as getVersion: a null data is replaced in place by an empty
               // HomeResponse.
               it.data = HomeResponse()
           }
            it.data

        }
        val loader = ConfigLoader<HomeResponse>()
        loader.setSource(source)
        return loader
    }

    fun getSplashBanner(): ConfigLoader<BannerBean> {
        // Only the first banner in the list is used. A null or empty list yields an empty
        // BannerBean instead of an error.
        val source = checkSuccess(mSplashApiService.getSplash()).map {
            if (it.data==null || it.data.isEmpty()) {
                BannerBean()
            }
            else
            {
                it.data[0]
            }

        }
        val loader = ConfigLoader<BannerBean>()
        loader.setSource(source)
        return loader
    }

    fun getUserInfo(): ConfigLoader<UserBean> {
        // The same user-extraction rule as the login flows, but the stored user is also the value
        // emitted. For example, a reply whose data holds a nested user emits and stores that
        // nested user; without one, the outer bean is both emitted and stored.
        val source = checkSuccess(mApiService.getUserInfo("")).map {
            if (it.data==null)
            {
                it.data = UserBean()
            }
            if (it.data.user != null) {
                AppSession.getInstance().setUser(it.data.user!!)
                it.data.user!!
            } else {
                AppSession.getInstance().setUser(it.data)
                it.data
            }
        }
        val loader = ConfigLoader<UserBean>()
        loader.setSource(source)
        return loader
    }


    /**
     * The video id is sent under the key "id". A null data becomes an empty CourseVideoBean.
     */
    fun getVideoToken(videoId: Int): ConfigLoader<CourseVideoBean> {
        val params = HashMap<String, Any>().apply {
            put("id", videoId)
        }
        val source = checkSuccess(mApiService.getVideoToken(params)).map {
            if (it.data==null)
            {
                CourseVideoBean()
            }
            else
            {
                it.data
            }
        }
        val loader = ConfigLoader<CourseVideoBean>()
        loader.setSource(source)
        return loader
    }

    /**
     * Same request shape and fallback as getVideoToken, but it calls getVideoUrl.
     */
    fun getVideoUrl(video_id: Int): ConfigLoader<CourseVideoBean> {
        val params = HashMap<String, Any>().apply {
            put("id", video_id)
        }
        val source = checkSuccess(mApiService.getVideoUrl(params)).map {
            if (it.data==null)
            {
                CourseVideoBean()
            }
            else
            {
                it.data
            }
        }
        val loader = ConfigLoader<CourseVideoBean>()
        loader.setSource(source)
        return loader
    }

    /**
     * The product id is sent under the key "id". A null data becomes an empty CourseInfoBean.
     */
    fun getCourseInfo(product_id: Int): ConfigLoader<CourseInfoBean> {
        val params = HashMap<String, Any>().apply {
            put("id", product_id)
        }
        val source = checkSuccess(mApiService.getCourseInfo(params)).map {
            if (it.data==null)
            {
                CourseInfoBean()
            }
            else
            {
                it.data
            }
        }
        val loader = ConfigLoader<CourseInfoBean>()
        loader.setSource(source)
        return loader
    }

    fun getSVip(): ConfigLoader<SVip> {
        val source = checkSuccess(mApiService.getSVipList()).map {
            it.data
        }
        val loader = ConfigLoader<SVip>()
        loader.setSource(source)
        return loader
    }

    fun getConfig(): ConfigLoader<ConfigBean> {
        // The endpoint is read from AppSession under ResKeys.CONFIG. A null data becomes an empty
        // ConfigBean.
        val source = checkSuccess(mApiService.getConfig(AppSession.getInstance().getResString(ResKeys.CONFIG))).map {
           if (it.data==null)
           {
               ConfigBean()
           }
           else
           {
               it.data
           }
        }
        val loader = ConfigLoader<ConfigBean>()
        loader.setSource(source)
        return loader
    }

    /**
     * offset defaults to 10 when the caller leaves it out. All four keys are always sent, so an
     * empty keyword is passed through as "".
     */
    fun getSearchList(keyword: String, type: Int, p: Int, offset: Int = 10): ConfigLoader<ListResponse.Page<LDHomeBean>> {
        val params = HashMap<String, Any>().apply {
            put("keyword", keyword)
            put("type", type)
            put("p", p)
            put("offset", offset)
        }
        val source = checkSuccess(mApiService.getSearchList(params))
            .map {
                it.data ?: ListResponse.Page()
            }
        val loader = ConfigLoader<ListResponse.Page<LDHomeBean>>()
        loader.setSource(source)
        return loader
    }

    fun getMingXiangList(): ConfigLoader<ArrayList<LDHomeBean.LDMingXiang>> {
        // A null data becomes an empty list, so callers can iterate without a null check.
        val source = checkSuccess(mApiService.getRandomMingXiang()).map {
           it.data ?: ArrayList()
        }
        val loader = ConfigLoader<ArrayList<LDHomeBean.LDMingXiang>>()
        loader.setSource(source)
        return loader
    }

    /**
     * fav is passed through unchanged, and the reply is reduced to true.
     */
    fun favorite(courseId: Int, fav: Int): ConfigLoader<Any> {
        val params = HashMap<String, Any>().apply {
            put("id", courseId)
            put("fav", fav)
        }
        val source = checkSuccess(mApiService.favoriteCourse(params)).map { true }
        val loader = ConfigLoader<Any>()
        loader.setSource(source)
        return loader
    }

    fun clearSearchHistory(): ConfigLoader<Any> {
        // No parameters are sent. Success emits true.
        val source = checkSuccess(mApiService.clearSearchHistory())
            .map { true }
        val loader = ConfigLoader<Any>()
        loader.setSource(source)
        return loader
    }

    /**
     * Unlike most methods here, which are typed Any, this one is typed ConfigLoader<Boolean>.
     */
    fun closeAccount(captcha: String?): ConfigLoader<Boolean> {
        // A null captcha is sent as an empty string.
        val source = checkSuccess(mApiService.closeAccount(captcha ?: ""))
            .map { true }
        val loader = ConfigLoader<Boolean>()
        loader.setSource(source)
        return loader
    }

    /**
     * Fixes the extra log fields for live sessions. type is 1 when isTypeOne is true and 2
     * otherwise, video_type is 0 so no video_type key is sent, and live_type is 2. For example,
     * isTypeOne false gives type=2 and live_type=2.
     */
    fun logLiveProgress(id: Int, product_id: Int, isTypeOne: Boolean, join_time: String, leave_time: String, duration: Int, progress: Int): ConfigLoader<Any> {
        return logProgress(id, product_id, if (isTypeOne) 1 else 2, 0, 2, join_time, leave_time, duration, progress)
    }

    /**
     * id is sent twice, as both "id" and "live_id". Every other field is sent as given, except
     * that a video_type of 0 is left out.
     */
    fun logProgress(id: Int, product_id: Int, type: Int, video_type: Int, live_type: Int, join_time: String, leave_time: String, duration: Int, progress: Int): ConfigLoader<Any> {
        val params = HashMap<String, Any>().apply {
            put("id", id)
            put("live_id", id)
            put("product_id", product_id)
            put("type", type)
            // 0 means no video type is sent
            if (video_type != 0)
            {
                put("video_type", video_type)
            }
            put("live_type", live_type)
            put("join_time", join_time)
            put("leave_time", leave_time)
            put("duration", duration)
            put("progress", progress)
        }
        val source = checkSuccess(mApiService.uploadVideoLog(params))
            .map { true }
        val loader = ConfigLoader<Any>()
        loader.setSource(source)
        return loader
    }

    /**
     * With the default video_type of -1, only "id" is sent. For any other video_type, live_id
     * repeats id, and product_id and video_type are added, with a null product_id sent as "". For
     * example, ("7", "3", 1) sends id=7, live_id=7, product_id=3, video_type=1.
     */
    fun getProgress(id: String, product_id: String? = null, video_type: Int = -1): ConfigLoader<ProgressBean> {
        val params = HashMap<String, Any>().apply {
            put("id", id)
            if (video_type != -1)
            {
                put("live_id",id)
                put("product_id",product_id ?: "")
                put("video_type",video_type)
            }
        }
        val source = checkSuccess(mApiService.getProgress(params))
            .map {
                it.data ?: ProgressBean()
            }
        val loader = ConfigLoader<ProgressBean>()
        loader.setSource(source)
        return loader
    }

    fun logUnconnected(channel_name: String, st: String, reason: String): ConfigLoader<Boolean> {
        // Sends the channel name, st and reason to the main service and reduces the reply to true.
        val source = checkSuccess(mApiService.logUnconnected(channel_name, st, reason))
            .map { true }
        val loader = ConfigLoader<Boolean>()
        loader.setSource(source)
        return loader
    }

    fun logTeacherUnconnected(channel_name: String, st: String, reason: String): ConfigLoader<Boolean> {
        // Same parameters as logUnconnected, but they go to the teacher service.
        val source = checkSuccess(mApiTeacherService.logTeacherUnconnected(channel_name, st, reason))
            .map { true }
        val loader = ConfigLoader<Boolean>()
        loader.setSource(source)
        return loader
    }

    /**
     * The map is filled in order, so a key in filters that matches p, offset, search or
     * category_id overwrites the value put before it. limit goes as "offset" and categoryId as
     * "category_id".
     */
    fun getTeacherList(page: Int, limit: Int, search: String?, categoryId: String?, filters: Map<String, Any>?): ConfigLoader<ListResponse.Page<TeacherBean>> {
        // search and category_id are added only when non-null and non-empty.
        val params = HashMap<String, Any>().apply {
            put("p", page)
            put("offset", limit)
            if (!TextUtils.isEmpty(search)) {
                put("search", search ?: "")
            }
            if (!TextUtils.isEmpty(categoryId)) {
                put("category_id", categoryId ?: "")
            }
            if (filters != null && filters.isNotEmpty()) {
                for (entry in filters.entries) {
                    val key = entry.key
                    val value = entry.value
                    when (value) {
                        is ArrayList<*> -> {
                            // An empty ArrayList filter is skipped. Any other value, including an
                            // empty collection of another type, is put as it is. For example,
                            // "level" with arrayListOf() is dropped, while "level" with
                            // arrayListOf(2) is sent.
                            if (value.size > 0) {
                                put(key, value)
                            }
                        }
                        else -> {
                            put(key, value)
                        }
                    }
                }
            }
        }
        val source = checkSuccess(mApiService.getTeacherList(params))
            .map {
                it.data ?: ListResponse.Page()
            }
        val loader = ConfigLoader<ListResponse.Page<TeacherBean>>()
        loader.setSource(source)
        return loader
    }

    fun getSearchSuggestions(keyword: String): ConfigLoader<ArrayList<SearchHistoryBean>> {
        // Only the keyword is sent. A null data becomes an empty list.
        val params = HashMap<String, Any>().apply {
            put("keyword", keyword)
        }
        val source = checkSuccess(mApiService.quickSearch(params))
            .map {
                if (it.data == null) ArrayList() else it.data
            }
        val loader = ConfigLoader<ArrayList<SearchHistoryBean>>()
        loader.setSource(source)
        return loader
    }

    /**
     * This response never goes through checkSuccess. A failed order arrives as a normal
     * HttpResponse, not an error, so the caller has to check its code itself.
     */
    fun getOrder(course_id: String): ConfigLoader<HttpResponse<OrderBean>> {
        val loader = ConfigLoader<HttpResponse<OrderBean>>()
        loader.setSource(mApiService.createOrder(course_id))
        return loader
    }

    fun searchAll(keyword: String): ConfigLoader<LDSearchBean> {
        // A null data becomes an empty LDSearchBean.
        val params = HashMap<String, Any>().apply {
            put("keyword", keyword)
        }
        val source = checkSuccess(mApiService.searchAll(params)).map {
            if (it.data==null)
            {
                LDSearchBean()
            }
            else
            {
                it.data
            }
        }
        val loader = ConfigLoader<LDSearchBean>()
        loader.setSource(source)
        return loader
    }

    fun getSearchHistory(): ConfigLoader<LDSearchHistoryBean> {
        // No parameters are sent. A null data becomes an empty LDSearchHistoryBean.
        val source = checkSuccess(mApiService.getSearchHistory()).map {
            if (it.data==null)
            {
                LDSearchHistoryBean()
            }
            else
            {
                it.data
            }
        }
        val loader = ConfigLoader<LDSearchHistoryBean>()
        loader.setSource(source)
        return loader
    }

    fun getAppService(): ConfigLoader<AppService> {
        val source = checkSuccess(mApiService.getAppService()).map {
            it.data
        }
        val loader = ConfigLoader<AppService>()
        loader.setSource(source)
        return loader
    }

    /**
     * Same two-step chain as loginWithCaptcha, with the endpoint read under ResKeys.LOGIN. Here
     * the real password is saved with the phone, and this happens only after checkSuccess passes.
     */
    fun loginWithPassword(phone: String, password: String): ConfigLoader<Any> {
        val source = checkSuccess(mApiService.loginByPassword(AppSession.getInstance().getResString(ResKeys.LOGIN),phone, password))
            .map {
                AppSession.getInstance().saveLoginCredentials(phone, password)
                if (!TextUtils.isEmpty(it.token)) {
                    AppSession.getInstance().setToken(it.token)
                } else {
                    AppSession.getInstance().setToken(it.data?.token)
                }
                true
            }
            .flatMap {
                checkSuccess(mApiService.getUserInfo("")).map { response ->
                    if (response.data==null)
                    {
                        response.data = UserBean()
                    }
                    if (response.data.user != null) {
                        AppSession.getInstance().setUser(response.data.user!!)
                    } else {
                        AppSession.getInstance().setUser(response.data)
                    }
                    true
                }
            }
        val loader = ConfigLoader<Any>()
        loader.setSource(source)
        return loader
    }

    fun getCategories(product_type: Int): ConfigLoader<ArrayList<CategoryBean>> {
        // product_type is sent under the key "type". A null data becomes an empty list.
        val params = HashMap<String, Any>().apply {
            put("type", product_type)
        }
        val source = checkSuccess(mApiService.getCategoryList(params))
            .map {
                if (it.data==null)
                {
                    ArrayList()
                }
                else
                {
                    it.data
                }
            }
        val loader = ConfigLoader<ArrayList<CategoryBean>>()
        loader.setSource(source)
        return loader
    }

    fun getNotify(data: String): ConfigLoader<NotifyBean> {
        val source = checkSuccess(mApiService.getNotify(data));
        val loader = ConfigLoader<NotifyBean>()
        // The null-data fallback is attached inside setSource rather than before it, but the chain
        // is the same: checkSuccess first, then an empty NotifyBean written back onto the response
        // when data is null.
        loader.setSource(source.map {
            if (it.data==null)
            {
                it.data = NotifyBean()
            }
            it.data
        })
        return loader
    }

    /**
     * type defaults to "course". A null id or type is sent as "".
     */
    fun getShareInfo(id: String?, type: String? = "course"): ConfigLoader<ShareBean> {
        val params = HashMap<String, Any>().apply {
            put("id", id ?: "")
            put("type", type ?: "")
        }
        // A null data becomes an empty ShareBean.
        val source = checkSuccess(mApiService.getShareInfo(params)).map {
            if (it.data==null)
            {
                ShareBean()
            }
            else
            {
                it.data
            }

        }
        val loader = ConfigLoader<ShareBean>()
        loader.setSource(source)
        return loader
    }

    fun getYunXinInfo(): ConfigLoader<UserYunXinBean> {
        val source = checkSuccess(mApiService.getYunXinInfo()).map {
            it.data
        }
        val loader = ConfigLoader<UserYunXinBean>()
        loader.setSource(source)
        return loader
    }

    fun getTeacherYunXinToken(uid: String): ConfigLoader<UserYunXinBean> {
        // Same handling as getYunXinToken, but the call goes to the teacher service.
        val source = checkSuccess(mApiTeacherService.getTeacherYunXinToken(uid)).map {
            it.data
        }
        val loader = ConfigLoader<UserYunXinBean>()
        loader.setSource(source)
        return loader
    }

    fun getYunXinToken(uid: String): ConfigLoader<UserYunXinBean> {
        // Passes uid to the main service and emits data as received, with no fallback bean.
        val source = checkSuccess(mApiService.getYunXinToken(uid)).map {
            it.data
        }
        val loader = ConfigLoader<UserYunXinBean>()
        loader.setSource(source)
        return loader
    }

    companion object {
        @JvmField
        val instance = SingletonHolder.instance

        fun getInstance(): ApiRepository {
            return SingletonHolder.instance
        }

        /** Throws a [LoadResult] with the code and message from the response. */
        private fun <T : BaseResponse> throwIfFailed(response: T): T {
            // This runs inside Flowable.map, so the throw below becomes the stream's error: the
            // later map and flatMap steps are skipped, and the LoadResult reaches the loader's
            // subscriber.
            return if (response.isSuccess) {
                response
            } else {
                if (response.code >= 600) {
                    // codes from 600 up send the user back to login
                    AppSession.getInstance().navigateToLogin()
                }
                // The response's code and msg become the error, so a caller can tell failures
                // apart by code. For example, code 601 also triggers navigateToLogin, while code
                // 500 only produces the error.
                throw LoadResult.Companion.create(
                    response.code,
                    response.msg
                )
            }
        }
    }

    /**
     * A Kotlin object is created once, on first access, so every reference to the instance shares
     * the same four services built in init.
     */
    private object SingletonHolder {
        val instance = ApiRepository()
    }
}
