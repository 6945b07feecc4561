/*
 * Sends the notification email without form data, using the deployment's domain and sender name,
 * then finishes the form on success. On failure it stores the exception message and sends an error
 * state.
 */
package app.dialog.viewmodel

import app.api.ApiResult
import app.dialog.state.DialogState
import app.feedback.post.PostEmailNotification

internal class PostEmailAndCloseCoroutine(val viewModel: MainFormDialogViewModel) {

    suspend operator fun invoke() {
        val postEmailNotification = PostEmailNotification()

        val result = postEmailNotification.sendNotification(
            apiKey = viewModel.formDeployment?.sendOptions?.domain.orEmpty(),
            recipient = viewModel.formDeployment?.senderName.orEmpty(),
            email = viewModel._notificationEmail,
            data = null)

        if (result is ApiResult.Error) {
            viewModel.errorMessage = result.exception.message.toString()
            viewModel.eventChannel.send(DialogState(hasError = true))
        } else if (result is ApiResult.Success) {
            // Skipped when the form is already finished, so it is not finished twice.
            if (!viewModel.isFormFinished) {
                viewModel.finishForm()
            }
        }
    }

}
