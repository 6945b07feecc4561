/*
 * Waits 300 ms, sends an idle state, then validates the email against the form's send domain. It
 * stores the outcome in isPageLoaded and sends a loading state if valid or an error state if not.
 */
package app.dialog.viewmodel

import app.dialog.viewmodel.MainFormDialogViewModel.PostState
import app.survey.validation.ValidateEmail
import kotlinx.coroutines.delay

/** Validates the email after a short delay and reports the result as post states. */
internal class ValidateEmailCoroutine(
    private val owner: MainFormDialogViewModel,
    private val email: String,
) {
    suspend fun run() {
        // The delay comes before any send, so no state reaches the channel during the first 300
        // ms.
        delay(300)
        owner.analyticsChannel.send(PostState.IdlePostState)
        val validator = ValidateEmail()
        val domain = owner.formDeployment?.sendOptions?.domain ?: ""
        owner.isPageLoaded = validator.validate(domain, email)
        if (owner.isPageLoaded) {
            owner.analyticsChannel.send(PostState.LoadingPostState)
        } else {
            owner.analyticsChannel.send(PostState.ErrorPostState)
        }
    }
}
