/*
 * Message period with start and end dates kept as strings, plus a section.
 */
package app.messages.model

data class MessagePeriodModel(
    val startDate: String,
    val endDate: String,
    val section: String,
)
