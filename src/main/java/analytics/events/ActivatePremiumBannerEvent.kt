package analytics.events

import app.tracking6.AnalyticsEvent

/**
 * The member activates the premium banner of the named campaign.
 */
class ActivatePremiumBannerEvent(val campaignName: String) : AnalyticsEvent
