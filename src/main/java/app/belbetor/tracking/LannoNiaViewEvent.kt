/*
 * Singleton interaction for showing the bottle-or-crate question. Its init runs once, so every use
 * shares one component: a modal in the ListAndOrders team and Lansaza section, with no optional
 * fields, tagged with a fixed view action label.
 */
package app.belbetor.tracking

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.ComponentInteraction
import app.analytics.event.ComponentInteraction.ActionType

object LannoNiaViewEvent : ComponentInteraction {

	override val component: AnalyticsComponent

	override val action: ActionType

	init {
		this.action = ActionType.OtherAction("view bottle or crate question")
		this.component = AnalyticsComponent(team = ComponentTeam.ListAndOrders, section = Section.Lansaza, componentType = ComponentType.Modal, subType = null, innerText = null, title = null, subTitle = null, targetUrl = null, additionalInfo = null)
	}
}
