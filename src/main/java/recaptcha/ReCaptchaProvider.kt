/*
 * Obtains reCAPTCHA tokens for the login action. getToken creates the client on first use, then
 * runs the login action, which stores the token in a field that getToken returns. Failures are
 * logged and rethrown, so callers receive the original exception.
 */
package recaptcha

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import logging.Logger

class ReCaptchaProvider(
    private val application: Application
) {
    private val siteKey = "YOUR_RECAPTCHA_SITE_KEY"

    internal lateinit var recaptchaClient: RecaptchaClient
    /**
     * This holds only the latest token, because each getToken call overwrites it before reading
     * it.
     */
    internal lateinit var recaptchaToken: String

    internal suspend fun initializeRecaptchaClient() {
        Recaptcha.getClient(
            application,
            siteKey
        )
            .onSuccess {
                recaptchaClient = it
            }
            .onFailure { throwable ->
                Logger.error(throwable, "Failed to initialize ReCaptcha client")
                // Rethrowing leaves recaptchaClient uninitialized, so the next getToken call tries
                // to create the client again.
                throw throwable
            }
    }

    internal suspend fun executeLoginAction() {
        recaptchaClient.execute(RecaptchaAction.LOGIN)
            .onSuccess {
                recaptchaToken = it
            }
            .onFailure { throwable ->
                Logger.error(throwable, "Failed to execute login action")
                throw throwable
            }
    }

    suspend fun getToken(): String {
        // The client is created lazily on the first token request
        if (!::recaptchaClient.isInitialized) {
            initializeRecaptchaClient()
        }
        executeLoginAction()

        return recaptchaToken
    }
}
