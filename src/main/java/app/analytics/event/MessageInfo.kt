/*
 * Describes one message shown to the user, with its index among the total.
 */
package app.analytics.event

data class MessageInfo(
    val id: String,
    val index: Int,
    val total: Int,
    val sectionName: String,
    val category: String,
    val title: String,
    val campaignId: String,
    val targetUrl: String,
    val trackingCode: String
)
