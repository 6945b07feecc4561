/*
 * Builds the analytics event for a cancel-order tap, where one flag picks both the label and the
 * component type. The confirming step reports as a pop-up and the first tap as a menu, both under
 * the same team and section. The map and the summary are produced by passing this object to the
 * shared formatter.
 */
package tracking.orderactions

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

class CancelOrderTracking(
	isConfirmingCancellation: Boolean,
) : ComponentInteraction {
	private val eventLabel = ComponentInteraction.ActionType.OtherAction(
		if (isConfirmingCancellation) "click confirm cancel order" else "click cancel order",
	)

	private val trackingEvent = AnalyticsComponent(
		team = AnalyticsComponent.ComponentTeam.ListAndOrders,
		section = AnalyticsComponent.Section.MyList2,
		componentType = if (isConfirmingCancellation) {
			AnalyticsComponent.ComponentType.PopUp
		} else {
			AnalyticsComponent.ComponentType.Menu2
		},
	)

	/**
	 * Every getter returns a value fixed at construction, so an instance always reports the same
	 * event.
	 */
	override val action: ComponentInteraction.ActionType get() = eventLabel
	override val component: AnalyticsComponent get() = trackingEvent
	override fun toAnalyticsMap() = ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)
	override val summary: String get() = ComponentInteraction.ComponentInteractionFormatter.describe(this)
}
