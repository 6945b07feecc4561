/*
 * Base for the reopen-order banner's analytics events: subclasses supply the action, and this
 * class builds the component and tags it with the day count as its subtype.
 */
package cyretor.banner

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

abstract class CyreTorBannerInteractionEvent(
    private val daysFromClosing: Int
) : ComponentInteraction {
    /**
     * The component is rebuilt on each read; for example, a count of 3 gives subtype "3".
     */
    override val component: AnalyticsComponent
        get() = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.AssortmentAndSearch,
            section = AnalyticsComponent.Section.Search,
            componentType = AnalyticsComponent.ComponentType.ComponentTypeButton,
            subType = AnalyticsComponent.SubType.CustomSubType(daysFromClosing.toString())
        )

    override val summary: String get() = super.summary

    override fun toAnalyticsMap(): Map<String, String> = super.toAnalyticsMap()
}
