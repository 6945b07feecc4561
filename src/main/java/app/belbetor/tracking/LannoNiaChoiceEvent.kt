/*
 * Builds a component interaction for choosing between bottle and crate. The constructor maps the
 * choice to an action label and attaches a fixed regular-button component. The component uses the
 * ListAndOrders team and the Lansaza section, and all its optional fields are null.
 */
package app.belbetor.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

class LannoNiaChoiceEvent(
	choice: Choice,
) : ComponentInteraction {

	public sealed interface Choice {

		data object Bottle : Choice

		data object Crate : Choice
	}

	override val component: AnalyticsComponent

	override val action: ActionType

	init {
		// Choice is sealed, so this when must cover every case. Adding a new Choice subtype
		// without a branch here stops the build.
		val actionType = when (choice) {
			Choice.Bottle -> "click bottle"
			Choice.Crate -> "click crate"
		}
		this.action = ActionType.OtherAction(actionType)
		this.component = AnalyticsComponent(team = ComponentTeam.ListAndOrders, section = Section.Lansaza, componentType = ComponentType.RegularButton, subType = null, innerText = null, title = null, subTitle = null, targetUrl = null, additionalInfo = null)
	}
}
