/*
 * Marks one message read: the public constructor always sets isRead to true.
 */
package app.messages.model

data class MarkMessageInput private constructor(
    val isRead: Boolean,
    val messageId: String,
) {
    constructor(messageId: String) : this(true, messageId)
}
