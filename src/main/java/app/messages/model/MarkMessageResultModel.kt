/*
 * Result of marking a message: a status and optional error text.
 */
package app.messages.model

data class MarkMessageResultModel(val errorMessage: String?, val status: MarkMessageStatus)
