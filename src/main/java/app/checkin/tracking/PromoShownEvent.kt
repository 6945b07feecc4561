/*
 * Tracks a view of the check-in promo banner. The action and component are fixed per instance, and
 * the analytics map and summary come from the shared formatter. This pairs with SynoVexPromoEvent,
 * which reports clicks on the same banner.
 */
package app.checkin.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * View of the same banner whose clicks SynoVexPromoEvent tracks; both use the same
 * component details.
 */
class PromoShownEvent internal constructor() : ComponentInteraction {
    /**
     * This action name differs from the click event's only in its view prefix, so the two events
     * can be told apart for the same banner.
     */
    private val activeEvent = ComponentInteraction.ActionType.OtherAction("view activate-bezorgbundel-trialmonth-promo")
    private val trackingDetails = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.Checkin,
        componentType = AnalyticsComponent.ComponentType.Banner,
    )

    override val action: ComponentInteraction.ActionType get() = activeEvent
    override val component: AnalyticsComponent get() = trackingDetails
    override fun toAnalyticsMap(): Map<String, String> = ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)
    override val summary: String get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)

}
