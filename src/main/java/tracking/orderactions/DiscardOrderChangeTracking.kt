package tracking.orderactions

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction

/**
 * Tracks discarding order changes: the first tap comes from a menu, the confirmation from a
 * pop-up.
 */
class DiscardOrderChangeTracking(
	isConfirmingDiscard: Boolean,
) : ComponentInteraction {
	/**
	 * The label differs per step so both taps can be counted apart.
	 */
	private val eventLabel = ComponentInteraction.ActionType.OtherAction(
		if (isConfirmingDiscard) "click confirm discard order change" else "click discard order change",
	)

	private val trackingEvent = AnalyticsComponent(
		team = AnalyticsComponent.ComponentTeam.ListAndOrders,
		section = AnalyticsComponent.Section.MyList2,
		componentType = if (isConfirmingDiscard) {
			AnalyticsComponent.ComponentType.PopUp
		} else {
			AnalyticsComponent.ComponentType.Menu2
		},
	)

	override fun getActionType(): ComponentInteraction.ActionType = eventLabel
	override fun getComponent(): AnalyticsComponent = trackingEvent
	override fun toAnalyticsMap() = ComponentInteraction.ComponentInteractionFormatter.toAnalyticsMap(this)
	override fun getSummary(): String = ComponentInteraction.ComponentInteractionFormatter.describe(this)
}
