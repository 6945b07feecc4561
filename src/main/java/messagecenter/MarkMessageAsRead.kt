/*
 * Marks one message as read through the view model's use case repository. A FAILED status logs its
 * error message, and a thrown exception is logged instead of propagated.
 */
package messagecenter

import app.messages.model.MessageModel
import app.messages.model.MarkMessageStatus
import logging.Logger

internal class MarkMessageAsRead(
    private val viewModel: MessageCenterViewModel,
    private val message: MessageModel
) {

    suspend fun run() {
        runCatching {
            viewModel.markMessageAsReadUseCase.messageCenterRepository.markMessageAsRead(messageId = message.id)
        }.onSuccess { result ->
            if (result.status == MarkMessageStatus.FAILED) {
                // A null errorMessage is logged as an empty string.
                Logger.error(message = result.errorMessage.orEmpty())
            }
        }.onFailure { throwable ->
            Logger.errorWithMessage(t = throwable, message = "Failed to mark message as read")
        }
    }

}
