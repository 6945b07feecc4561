/*
 * Base component-interaction analytics event. The constructor's state becomes the component
 * reference parameter and actionName becomes the action parameter; the component type, title and
 * screen section are fixed. Section and action type are null.
 */
package app.loyalty.stamps

import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam

open class ComponentInteractionEvent(
    state: String,
    actionName: String
) : AnalyticsEvent2 {
    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    /**
     * Parameters are built in the order type, action, title, reference, section. For example,
     * SavingBoosterToggleEvent(true) produces action "click" and reference "active".
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.COMPONENT),
        ComponentActionParam(actionName),
        ComponentTitleParam("sneller sparen"),
        ComponentReferenceParam(state),
        ComponentSectionParam(AppScreen.PREMIUM_PURCHASE_STAMPS)
    )

    override val section: AppSection? = null

    override val actionType: ActionType? = null
}
