/*
 * Checkout analytics event for the gift card redemption prompt: the name is always a component
 * interaction and every parameter is fixed except the action, which the caller passes in, such as
 * a click or an impression.
 */
package prompt

import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppScreen
import my.ComponentActionParam
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentTypeParam
import my.PromptAction
import my.StringEventParam

class CouponPrompt(
    componentAction: PromptAction,
) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    override val params: List<StringEventParam> =
        listOf(
            ComponentTypeParam("redeem coupon"),
            ComponentSectionParam(AppScreen.CHECKOUT),
            ComponentActionParam(componentAction),
            ComponentTitleParam("Wissel je cadeaukaart in"),
            ComponentReferenceParam("NPL"),
        )
}
