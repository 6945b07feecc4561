// Stands in for the reCAPTCHA Enterprise SDK's entry point (com.google.android.recaptcha.Recaptcha,
// Google's Android library that no registry here serves): getClient gives a client for the site key.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String, timeout: Long = 10000L): Result<RecaptchaClient> =
        if (siteKey.isBlank()) Result.failure(RecaptchaException("Invalid site key")) else Result.success(RecaptchaClient(siteKey))
}
