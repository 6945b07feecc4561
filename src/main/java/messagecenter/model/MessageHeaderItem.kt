package messagecenter.model

/**
 * The header row above the messages of one date.
 */
data class MessageHeaderItem(val title: String)
