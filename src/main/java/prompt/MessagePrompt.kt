/*
 * Checkout analytics event for a message shown during coupon redemption, reusing the type, section
 * and reference values of CouponPrompt but taking its title from the message text.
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
import app.compose.modifier.PromptType

class MessagePrompt(
    promptMessage: String,
    promptType: PromptType,
) : AnalyticsEvent2 {
    override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION

    override val params: List<StringEventParam> =
        listOf(
            ComponentTypeParam("redeem coupon"),
            ComponentSectionParam(AppScreen.CHECKOUT),
            ComponentActionParam(
                when (promptType) {
                    PromptType.INFO -> PromptAction.INFO_PROMPT
                    PromptType.ERROR -> PromptAction.ERROR
                },
            ),
            ComponentTitleParam(promptMessage),
            ComponentReferenceParam("NPL"),
        )
}
