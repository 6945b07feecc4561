package app.messages

import kotlinx.coroutines.flow.Flow
import messagecenter.repository.MessageCenterRepository

/**
 * Whether the toolbar shows the unread-messages dot: the repository's latest unread flag, updated
 * each time the unread statistics are fetched.
 */
class HasUnreadMessageIndicatorUseCase(
    val messageCenterRepository: MessageCenterRepository,
) {
    operator fun invoke(): Flow<Boolean> = messageCenterRepository.unreadStatusFlow
}
