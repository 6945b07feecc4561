package app.messagecenter.usecase

import app.messages.model.MessageCenterUnreadStatisticsModel
import messagecenter.repository.MessageCenterRepository

/**
 * Fetches the message center's unread statistics from the repository.
 */
class MessageCenterRepositoryHolder(
    val messageCenterRepository: MessageCenterRepository,
) {
    suspend operator fun invoke(): MessageCenterUnreadStatisticsModel =
        messageCenterRepository.getMessageCenterUnreadStatistics()
}
