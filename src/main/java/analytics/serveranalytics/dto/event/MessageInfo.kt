/*
 * Carries a message a shopper saw in a list, with its place there, campaign and target, and
 * converts it to the V3 event shape.
 */
package analytics.serveranalytics.dto.event

import analytics.events2.MessageInfoV3

data class MessageInfo(
    val messageId: String,
    val messageIndex: Int,
    val messageTotal: Int,
    val messageListName: String,
    val messageCategory: String,
    val messageTitle: String,
    val messageCampaignId: String,
    val messageTargetUrl: String,
    val evbeTecCode: String,
) {
    /**
     * Renames the fields one to one, e.g. list name to sectionName; no value changes.
     */
    fun toV3(): MessageInfoV3 = MessageInfoV3(
        id = messageId,
        index = messageIndex,
        total = messageTotal,
        sectionName = messageListName,
        category = messageCategory,
        title = messageTitle,
        campaignId = messageCampaignId,
        targetUrl = messageTargetUrl,
        trackingCode = evbeTecCode,
    )
}
