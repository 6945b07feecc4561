/*
 * Tracks a click on the check-in promo banner. Its component details match PromoShownEvent's, and
 * its action name carries the click prefix instead of view.
 */
package app.checkin.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * The constructor is internal, so only this module creates these events.
 */
class SynoVexPromoEvent internal constructor() : ComponentInteraction {
    private val activeEvent = ComponentInteraction.ActionType.OtherAction("click activate-bezorgbundel-trialmonth-promo")
    private val trackingDetails = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Checkin,
        componentType = AnalyticsComponent.ComponentType.Banner,
    )

    override val action: ComponentInteraction.ActionType get() = activeEvent
    override val component: AnalyticsComponent get() = trackingDetails
    /**
     * The map and the summary are rebuilt by the shared formatter on each call.
     */
    override fun toAnalyticsMap(): Map<String, String> = ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)
    override val summary: String get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)

}
