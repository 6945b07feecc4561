/*
 * Sets the read flag for one message id; isRead defaults to true, which marks the message read.
 */
package app.model4

data class MessageCenterMarkingMessageReadInput(val messageId: String, val isRead: Boolean =
    true)
