package analytics.events2

import jd.b_2

/**
 * One message entry. index is its position and total is the number of messages in the list.
 */
data class MessageInfoV3(
    @b_2("messageId") val id: String,
    @b_2("messageIndex") val index: Int,
    @b_2("messageTotal") val total: Int,
    @b_2("messageListName") val sectionName: String,
    @b_2("messageCategory") val category: String,
    @b_2("messageTitle") val title: String,
    @b_2("messageCampaignId") val campaignId: String,
    @b_2("messageTargetUrl") val targetUrl: String,
    @b_2("evbeTecCode") val trackingCode: String,
)
