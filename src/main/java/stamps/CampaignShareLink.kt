/*
 * Screen-view event whose name is a fixed path ending in campaignId, with no extra analytics
 * fields.
 */
package stamps

import app.analytics.event.ScreenView

internal class CampaignShareLink(
    private val campaignId: String
) : ScreenView {
    override val screenName: String get() = "/zegels-delen/$campaignId"

    override fun toAnalyticsMap(): Map<String, String> = emptyMap()
}
