package messagecenter.model

/**
 * One-off events of the message center screen: a message's deep link to open.
 */
sealed class MessageCenterEvent {
    data class OpenDeepLink(val deepLink: String) : MessageCenterEvent()
}
