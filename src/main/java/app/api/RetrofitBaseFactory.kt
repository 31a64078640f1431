/*
 * One shared instance; its base URL is read again from AppSession on every create call.
 */
package app.api

// The same factory on the education API host.
class RetrofitBaseFactory private constructor() : RetrofitFactory({ AppSession.getInstance().getEduApiUrl() }) {
    companion object {
        private val instance = RetrofitBaseFactory()

        @JvmStatic
        fun getInstance(): RetrofitFactory = instance
    }
}
