/*
 * Describes a sub-taxonomy selection in search as an analytics event with a fixed name, action
 * type and section, carrying the chosen taxonomy name as its action description.
 */
package app.analytics7

import my.ActionDescriptionParam
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam

class ProductSearchTaxonomyEvent(
    taxonomyName: String
) : AnalyticsEvent2 {
	
	override val name: AnalyticsEvent =
		AnalyticsEvent.CUSTOM_EVENT_1
	
	override val actionType: ActionType =
		ActionType.SELECT_SUB_TAXONOMY
	
	override val section: AppSection =
		AppSection.SEARCH
	
	/**
	 * Built once, when the event is constructed.
	 */
	override val params: List<EventParam<*>> =
		listOf(
			ActionDescriptionParam(taxonomyName),
			InteractionTypeParam(InteractionKind.INTERACTION),
		)
	
}
