/*
 * Builds a component-interaction analytics event for a menu button click, where the caller
 * supplies the clicked item's title.
 */
package app.scratchcard

import builder.formatWithPrefix
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.EventParam
import my.PromptAction

/**
 * Both constructor values are used only to build params and are not kept as properties.
 */
class MenuItemScreen(
    timestamp: Long,
    itemTitle: String
) : AnalyticsEvent2 {

    override val name: AnalyticsEvent
        get() = AnalyticsEvent.COMPONENT_INTERACTION
    override val section: AppSection? get() = null
    override val actionType: ActionType? get() = null

    /**
     * The title entry is itemTitle as given. The reference is always "menu", so every menu item
     * shares one reference and differs only by title.
     */
    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentSectionParam(timestamp.formatWithPrefix("digital savings - ")),
        ComponentTitleParam(itemTitle),
        ComponentReferenceParam("menu")
    )

}
