package evbetec

/**
 * Domain model for message tracking data
 */
data class EvbeTecData(
    val messageId: String,
    val messageIndex: Int,
    val totalMessages: Int,
    val section: String,
    val messageCategory: String,
    val title: String,
    val campaignId: String,
    val targetUrl: String,
    val trackingCode: String
)
