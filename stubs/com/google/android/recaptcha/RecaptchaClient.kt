// Stands in for the reCAPTCHA Enterprise SDK's client (com.google.android.recaptcha.RecaptchaClient):
// execute gives a token for the action; here a local one the stand-in backend accepts, since no
// reCAPTCHA service is reachable from this host.
package com.google.android.recaptcha

class RecaptchaClient internal constructor(private val siteKey: String) {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String> =
        Result.success("local-${action.action}-${siteKey.hashCode().toUInt()}-${System.nanoTime()}")
}
