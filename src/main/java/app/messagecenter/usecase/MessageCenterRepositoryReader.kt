package app.messagecenter.usecase

import messagecenter.repository.MessageCenterRepository

/**
 * Reads the message center's messages: the view model fetches the list through its repository.
 */
class MessageCenterRepositoryReader(
    val messageCenterRepository: MessageCenterRepository,
)
