package analytics.events

import app.tracking6.AnalyticsEvent

/**
 * The member dismisses the premium banner of the named campaign.
 */
class DismissPremiumBannerEvent(val campaignName: String) : AnalyticsEvent
