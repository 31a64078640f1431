/*
 * Each value is an int resource id, so it has to be resolved to its string before a request can
 * use it as a path.
 */
package app.api

import com.selvavio.liangdeng.R

// String resources holding the relative API paths that callers pass as @Url.
object ResKeys {
    val LOGIN = R.string.api_login
    val REGISTER = R.string.api_register
    val CAPTCHA = R.string.api_captcha
    val CONFIG = R.string.api_config
    val RESET_PASSWORD = R.string.api_reset_password
}
