/*
 * Singleton opt-in button click event. It is sent as an AppsFlyer event under eventName and as a
 * component-interaction event with fixed button parameters.
 */
package app.loyalty.stamps

import app.analytics.appsflyer.AppsFlyerEvent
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

internal object OptInButtonEvent : app.tracking6.AnalyticsEvent, AppsFlyerEvent, AnalyticsEvent2 {
    /**
     * eventName is the AppsFlyerEvent identifier, while name, params, section and actionType
     * belong to the AnalyticsEvent2 side, so editing one side leaves the other unchanged.
     */
    override val eventName = "af_purchase_stamps_opt_in"

    override val name = AnalyticsEvent.COMPONENT_INTERACTION

    override val params: List<EventParam<*>> = listOf(
        ComponentTypeParam(ComponentType.BUTTON),
        ComponentActionParam(PromptAction.CLICK),
        ComponentTitleParam("ik doe mee"),
        ComponentReferenceParam("opt-in"),
        ComponentSectionParam("koopzegels")
    )

    override val section: AppSection? = null

    override val actionType: ActionType? = null
}
