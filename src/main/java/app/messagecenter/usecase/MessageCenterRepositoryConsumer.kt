package app.messagecenter.usecase

import kotlinx.coroutines.flow.Flow
import messagecenter.repository.MessageCenterRepository

/**
 * Observes the message center's changes: the repository's events, one for each message marked as read.
 */
class MessageCenterRepositoryConsumer(
    val messageCenterRepository: MessageCenterRepository,
) {
    fun triggerAsFlow(): Flow<Unit> = messageCenterRepository.events
}
