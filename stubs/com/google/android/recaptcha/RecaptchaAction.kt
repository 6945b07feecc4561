// Stands in for the reCAPTCHA Enterprise SDK's action (com.google.android.recaptcha.RecaptchaAction):
// the name of what the token is asked for.
package com.google.android.recaptcha

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField val LOGIN = RecaptchaAction("login")
    }
}
