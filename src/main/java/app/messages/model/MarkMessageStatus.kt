package app.messages.model

/**
 * Outcome the server reports for marking a message as read.
 */
enum class MarkMessageStatus {
    SUCCESS,
    FAILED
}
