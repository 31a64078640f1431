/*
 * Each create call builds a new OkHttp client and Retrofit instance, so a service gets the base
 * URL and timeout in force at that moment, and services made earlier keep theirs. The interceptor
 * reads AppSession on every request rather than when the client is built, so a token stored later
 * reaches services created before it. The companion holds the default instance, and subclasses
 * pass another base URL through the constructor lambda.
 */
package app.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

// Builds the API services on a base URL read at create time. Every request carries the session's token,
// app version, channel and device id as headers. Type 3 (the splash banner) gets short timeouts.
open class RetrofitFactory protected constructor(private val baseUrl: () -> String) {
    /**
     * State of the instance itself: setType on a shared instance lasts until changed, so every
     * later create from that instance gets the same timeout.
     */
    private var type = 0

    fun setType(type: Int): RetrofitFactory = apply { this.type = type }

    fun <T> create(api: Class<T>): T {
        // Example: after setType(3) both connect and read time out at 3 seconds; any other value,
        // including the default 0, gives 15 seconds.
        val timeout = if (type == 3) 3L else 15L
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val session = AppSession.getInstance()
                val request = chain.request().newBuilder()
                    .header("version", session.getAppVersion())
                    .header("channel", session.getAppChannel())
                    .header("device-id", session.getDeviceId())
                // The token header goes out only when the session holds a non-empty token; a null
                // or empty one sends none.
                session.getToken()?.takeIf { it.isNotEmpty() }?.let { request.header("token", it) }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
    }

    companion object {
        private val instance = RetrofitFactory { AppSession.getInstance().getApiBaseUrl() }

        @JvmStatic
        fun getInstance(): RetrofitFactory = instance
    }
}
