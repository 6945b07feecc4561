// Stands in for the reCAPTCHA Enterprise SDK's failure (com.google.android.recaptcha.RecaptchaException).
package com.google.android.recaptcha

class RecaptchaException(message: String) : Exception(message)
