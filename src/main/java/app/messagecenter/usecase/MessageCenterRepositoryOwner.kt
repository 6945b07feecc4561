package app.messagecenter.usecase

import messagecenter.repository.MessageCenterRepository

/**
 * Marks messages as read: the caller marks a message through its repository.
 */
class MessageCenterRepositoryOwner(
    val messageCenterRepository: MessageCenterRepository,
)
