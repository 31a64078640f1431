/*
 * Holds the app's process-wide session in one eagerly created singleton. It keeps the Application,
 * the current Activity, the base URLs passed to init, the server config and the cached user and
 * token, plus small flags kept in default SharedPreferences. init must run first, because most
 * methods reach preferences or resources through the stored Application, and getDeviceId
 * dereferences it with !!. Token and user are cached in fields and filled lazily from preferences,
 * while their setters write both. navigateToLogin ties these together: it clears the token and
 * starts a screen from the Activity last given to setActivity.
 */
package app.api

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.selvavio.welridor.api.bean.ConfigBean
import com.selvavio.welridor.api.bean.UserBean
import com.draroro.util.AppUtils
import com.draroro.util.GsonHelper
import java.util.UUID

class AppSession private constructor() {

    private var application: Application? = null
    private var user: UserBean? = null
    private var h5BaseUrl = ""
    private var apiBaseUrl = ""
    private var config: ConfigBean? = null
    private var token: String? = ""
    /**
     * Set through setActivity and kept until it is replaced; while it is null, navigateToLogin
     * only clears the token.
     */
    private var activity: Activity? = null
    /**
     * Chooses between the login screen (false) and MainActivity with a logout extra (true) in
     * navigateToLogin; it starts false.
     */
    private var loggedIn = false
    /**
     * Epoch milliseconds of the last navigateToLogin call that passed the one-second guard.
     */
    private var lastNavigateTime = 0L

    /**
     * 登出并导航到登录页
     */
    fun navigateToLogin() {
        val currentTime = System.currentTimeMillis()
        // 防止短时间内多次调用
        if (currentTime - lastNavigateTime < 1000) {
            return
        }
        // Recorded before the token is cleared and before the activity check. So a call at 5000 ms
        // blocks one at 5600 ms (600 < 1000), while one at 6100 ms runs, even if the first call
        // found no activity.
        lastNavigateTime = currentTime

        // 清除token
        clearToken()

        // 尝试跳转到登录页
        try {
            if (activity != null) {
                if (!loggedIn) {
                    isZxsPackage()

                    // 直接使用setClassName启动登录页
                    val intent = Intent()
                    // The application package name picks which login Activity class is started by
                    // name; any other package uses the second class.
                    if ("com.selvavio.liangdeng" == application?.packageName) {
                        intent.setClassName(activity!!, "com.selvavio.liangdeng.module.login.LoginActivity")
                    } else {
                        intent.setClassName(activity!!, "com.selvavio.welridor.module.login.LoginActivity")
                    }

                    activity?.startActivity(intent)
                } else {
                    var intent = Intent()
                    // The MainActivity class name is built from the activity's own package, and
                    // the logout extra tells that screen the session ended.
                    intent.setClassName(activity!!, "${activity!!.packageName}.module.home.MainActivity")
                    intent.putExtra("logout", true)
                    activity?.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // A failure to start either screen, such as a class that is not found, is printed and
            // swallowed, so the caller carries on.
            e.printStackTrace()
        }
    }

    private fun saveUser(user: UserBean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(application)
        preferences.edit().putString("user", GsonHelper.toJson(user)).apply()
    }

    private fun readUser(): UserBean? {
        val json = PreferenceManager.getDefaultSharedPreferences(application)
                .getString("user", "{}")
        // With nothing saved, the fallback "{}" is parsed, so the result then depends on how
        // GsonHelper maps an empty object.
        return GsonHelper.fromJson(json ?: "{}", UserBean::class.java)
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun clearToken() {
        this.token = null
        PreferenceManager.getDefaultSharedPreferences(application)
                .edit()
                .remove("token")
                .apply()
    }

    fun getConfig(): ConfigBean? {
        return config
    }

    fun setConfig(config: ConfigBean?) {
        this.config = config
    }

    /**
     * Reads preferences only while the cached user is null; after setUser or a non-null read,
     * later calls return the same object.
     */
    fun getUser(): UserBean? {
        if (user == null) {
            user = readUser()
        }
        return user
    }

    fun setUser(user: UserBean) {
        this.user = user
        saveUser(user)
    }

    fun getApiBaseUrl(): String {
        return apiBaseUrl
    }

    fun getH5BaseUrl(): String {
        return h5BaseUrl
    }

    fun getWebBaseUrl(): String {
        // The liangdeng.h5 setting wins when given. Otherwise the host is derived from substrings
        // of h5BaseUrl, tested in this order ("uat-" also holds "t-", so the test tier excludes
        // it). Within each tier, "brand-b" in the URL selects the second host.
        System.getProperty("liangdeng.h5")?.let { return it }
        return if ((getInstance().h5BaseUrl.contains("t-") && !getInstance().h5BaseUrl.contains("uat-")) || getInstance().h5BaseUrl.contains("mtest")) {
            if (getInstance().h5BaseUrl.contains("brand-b")) "http://uat-m.brand-b.example/" else "http://t-m.brand-a.example/"
        } else if (getInstance().h5BaseUrl.contains("uat-")) {
            if (getInstance().h5BaseUrl.contains("brand-b")) "https://uat-m.brand-b.example/" else "https://uat-m.brand-a.example/"
        } else {
            if (getInstance().h5BaseUrl.contains("brand-b")) "https://m.brand-b.example/" else "https://m.brand-a.example/"
        }
    }

    /**
     * Unlike getWebBaseUrl, this has no system-property override and no "mtest" check.
     */
    fun getEduApiUrl(): String {
        // The tier comes only from substrings of apiBaseUrl ("uat-" also holds "t-", so the test
        // tier excludes it). There is a single host per tier.
        return if (getInstance().apiBaseUrl.contains("t-") && !getInstance().apiBaseUrl.contains("uat-")) {
            "https://t-edu-api.brand-a.example/"
        } else if (getInstance().apiBaseUrl.contains("uat-")) {
            "https://uat-edu-api.brand-a.example/"
        } else {
            "https://edu-api.brand-a.example/"
        }
    }

    fun getAppVersion(): String {
        // Empty until init has stored an Application.
        return application?.let { AppUtils.getVersionName(it) } ?: ""
    }

    fun getAppChannel(): String {
        // Falls back to "1" only when init has not run; otherwise the string resource is returned
        // as is.
        return application?.getString(R.string.app_channel) ?: "1"
    }

    /**
     * Prefers the telephony device id when READ_PHONE_STATE is granted. Any exception from that
     * call leaves the id empty, and an empty id falls back to a random 32-character hex UUID that
     * is persisted once.
     */
    fun getDeviceId(): String {
        var deviceId = ""
        if (ContextCompat.checkSelfPermission(application!!, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                val tm = application!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                deviceId = tm.deviceId ?: ""
            } catch (e: Exception) {
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            val uuid = UUID.randomUUID().toString().replace("-", "")
            // The fresh UUID is only the default: if an id was stored earlier, that one is
            // returned instead, so the fallback id stays the same across calls and launches.
            deviceId = PreferenceManager.getDefaultSharedPreferences(application).getString("deviceId", uuid) ?: ""
            // Equality with the fresh UUID means nothing was stored yet, so it is saved now; a
            // stored id is never overwritten here.
            if (deviceId.equals(uuid)) {
                PreferenceManager.getDefaultSharedPreferences(application).edit().putString("deviceId", deviceId).apply()
            }
        }
        return deviceId
    }

    /**
     * Stored as a string flag; "0" when it was never set.
     */
    fun getWifi(): String {
        return PreferenceManager.getDefaultSharedPreferences(application)
            .getString("wifi", "0") ?: "0"
    }

    fun setWifi(wifi: String) {
        PreferenceManager.getDefaultSharedPreferences(application)
            .edit()
            .putString("wifi", wifi)
            .apply()
    }

    /**
     * 保存登录成功的账号（密码不保存）
     */
    fun saveLoginCredentials(loginAccount: String, loginPassword: String) {
        // Only the account is written; the password argument is not stored.
        PreferenceManager.getDefaultSharedPreferences(application)
            .edit()
            .putString("loginAccount",loginAccount)
            .apply();
    }

    /**
     * 获取保存的登录账号密码
     * @return Array<String> - [账号, 密码]
     */
    fun getLoginCredentials(): Array<String> {
        // Index 0 is the saved account and index 1 whatever is stored under loginPassword; each is
        // empty when absent.
        val account = PreferenceManager.getDefaultSharedPreferences(application)
            .getString("loginAccount", "") ?: ""
        val password = PreferenceManager.getDefaultSharedPreferences(application)
            .getString("loginPassword", "") ?: ""
        return arrayOf(account, password)
    }

    /**
     * 判断是否为zxs应用包名
     */
    fun isZxsPackage(): Boolean {
        // True for exactly two package names; any other package, or no Application yet, gives
        // false.
        return "com.selvavio.zxs" == application?.packageName || "com.selvavio.liangdengzxs" == application?.packageName
    }

    fun isToastShown(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(application)
            .getBoolean("toastShow", false)
    }

    /**
     * Defaults to true, so it stays true until markNotFirstLaunch writes false.
     */
    fun isFirstLaunch(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(application)
            .getBoolean("isFirst", true)
    }

    fun markToastShown() {
        PreferenceManager.getDefaultSharedPreferences(application)
            .edit()
            .putBoolean("toastShow", true)
            .apply()
    }

    fun markNotFirstLaunch() {
        PreferenceManager.getDefaultSharedPreferences(application)
            .edit()
            .putBoolean("isFirst", false)
            .apply()
    }

    /**
     * Depends only on a non-empty token, read through getToken, which may load it from
     * preferences.
     */
    fun isLoggedIn(): Boolean {
        return !TextUtils.isEmpty(getToken())
    }

    fun getToken(): String? {
        // A null or empty cached token triggers a reread, so after clearToken this reads the
        // removed key and yields null.
        if (TextUtils.isEmpty(token)) {
            token = PreferenceManager.getDefaultSharedPreferences(application)
                    .getString("token", null)
        }
        return token
    }

    /**
     * Passing null stores null under the key, which SharedPreferences treats like removing it, so
     * getToken then finds no token.
     */
    fun setToken(token: String?) {
        this.token = token
        PreferenceManager.getDefaultSharedPreferences(application)
                .edit()
                .putString("token", token)
                .apply()
    }

    /**
     * Must run before the other methods, since it supplies the Application used for preferences
     * and resources and the base URLs the URL helpers inspect. Calling it again replaces all
     * three.
     */
    fun init(application: Application, apiBaseUrl: String, h5BaseUrl: String) {
        this.application = application
        this.apiBaseUrl = apiBaseUrl
        this.h5BaseUrl = h5BaseUrl
    }

    /**
     * 获取字符串资源
     */
    fun getResString(resId: Int): String {
        // Returns an empty string when init has not run.
        return application?.getString(resId) ?: ""
    }

    /**
     * 获取导师筛选条件
     */
    fun getSexFilter(): ConfigBean.FilterBean? {
        // Returns the first filter whose condition is "sex", after copying that condition onto
        // each child in place, which changes the objects held by the shared config. Returns null
        // when config is null or no filter matches; the next three methods do the same for other
        // conditions.
        val list = config?.service_teacher_filter ?: arrayListOf()
        for (filter in list) {
            if ("sex" == filter.condition) {
                for (child in filter.filter) {
                    child.condition = filter.condition
                }
                return filter
            }
        }
        return null
    }

    /**
     * Same lookup with "service_type". For a config holding [sex, service_type], this returns the
     * second entry and stamps "service_type" on its children.
     */
    fun getServiceTypeFilter(): ConfigBean.FilterBean? {
        val list = config?.service_teacher_filter ?: arrayListOf()
        for (filter in list) {
            if ("service_type" == filter.condition) {
                for (child in filter.filter) {
                    child.condition = filter.condition
                }
                return filter
            }
        }
        return null
    }

    /**
     * Same lookup with "service_price".
     */
    fun getServicePriceFilter(): ConfigBean.FilterBean? {
        val list = config?.service_teacher_filter ?: arrayListOf()
        for (filter in list) {
            if ("service_price" == filter.condition) {
                for (child in filter.filter) {
                    child.condition = filter.condition
                }
                return filter
            }
        }
        return null
    }

    /**
     * Same lookup with "consult_crowd".
     */
    fun getConsultCrowdFilter(): ConfigBean.FilterBean? {
        val list = config?.service_teacher_filter ?: arrayListOf()
        for (filter in list) {
            if ("consult_crowd" == filter.condition) {
                for (child in filter.filter) {
                    child.condition = filter.condition
                }
                return filter
            }
        }
        return null
    }


    companion object {
        /**
         * Created eagerly when the class loads; it holds an Application and an Activity in a
         * static field, which is what the lint suppression covers.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        val instance: AppSession = AppSession()

        /**
         * Returns the same object as the instance field, for callers that prefer a method.
         */
        fun getInstance(): AppSession {
            return instance
        }
    }
}
