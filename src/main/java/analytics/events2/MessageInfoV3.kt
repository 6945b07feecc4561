package analytics.events2

import com.google.gson.annotations.SerializedName
/**
 * One message entry. index is its position and total is the number of messages in the list.
 */
data class MessageInfoV3(
    @SerializedName("messageId") val id: String,
    @SerializedName("messageIndex") val index: Int,
    @SerializedName("messageTotal") val total: Int,
    @SerializedName("messageListName") val sectionName: String,
    @SerializedName("messageCategory") val category: String,
    @SerializedName("messageTitle") val title: String,
    @SerializedName("messageCampaignId") val campaignId: String,
    @SerializedName("messageTargetUrl") val targetUrl: String,
    @SerializedName("evbeTecCode") val trackingCode: String,
)
