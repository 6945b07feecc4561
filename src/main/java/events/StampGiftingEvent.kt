/*
 * An analytics event for a stamp campaign gift, with its amount as text.
 */
package events

import app.tracking6.AnalyticsEvent
import model.StampCampaignGiftingModel

data class StampGiftingEvent(
    val model: StampCampaignGiftingModel,
    val amount: String,
) : AnalyticsEvent
