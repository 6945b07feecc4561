/*
 * Sends the notification email with the view model's data models and finishes the form on success.
 * A failure only stores the exception message and sends no state.
 */
package app.dialog.viewmodel

import app.api.ApiResult
import app.feedback.post.PostEmailNotification

internal class PostEmailNotificationCoroutine(val viewModel: MainFormDialogViewModel) {

    suspend operator fun invoke() {
        val postEmailNotification = PostEmailNotification()
        val result = postEmailNotification.sendNotification(
            apiKey = viewModel.formDeployment?.sendOptions?.domain.orEmpty(),
            recipient = viewModel.formDeployment?.senderName.orEmpty(),
            email = viewModel._notificationEmail,
            data = viewModel.dataModels)

        if (result is ApiResult.Error) {
            viewModel.errorMessage = result.exception.message.toString()
        } else if (result is ApiResult.Success) {
            if (!viewModel.isFormFinished) {
                viewModel.finishForm()
            }
        }
    }

}
