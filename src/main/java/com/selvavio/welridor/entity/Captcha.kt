/*
 * Holds the four strings the slider check returns; all are nullable and start as null.
 */
package com.selvavio.welridor.entity

// The slider check's result, as the verification web page hands it over.
class Captcha {
    var nc_token: String? = null
    var sessionid: String? = null
    var sig: String? = null
    var scene: String? = null
}
