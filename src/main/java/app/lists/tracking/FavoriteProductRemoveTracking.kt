/*
 * Builds a component-interaction analytics event for removing a product card from a favorites
 * list. It tags the event with section, subsection and the product's id.
 */
package app.lists.tracking

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentSubSectionParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction
import java.time.Instant

/**
 * productId only fills the reference parameter; it is not kept as a property of the event.
 */
class FavoriteProductRemoveTracking(productId: String) : AnalyticsEvent2 {

    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    override val timestamp = Instant.now().toEpochMilli()

    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.PRODUCTCARD),
        ComponentActionParam(PromptAction.PRODUCT_REMOVE),
        ComponentSectionParam(AppScreen.FAVORITES),
        ComponentSubSectionParam(AppScreen.FAVORITES_LIST),
        ComponentReferenceParam(productId),
    )
}
