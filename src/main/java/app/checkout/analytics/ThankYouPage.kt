/*
 * Represents navigation to the order thank-you route and attaches checkout pop-up view parameters
 * to the request.
 */
package app.checkout.analytics

import app.navigation.NavigationRequest
import my.AppScreen
import my.ComponentActionParam
import my.ComponentSectionParam
import my.ComponentTitleParam
import my.ComponentType
import my.ComponentTypeParam
import my.PromptAction
import my.StringEventParam

class ThankYouPage : NavigationRequest(name = "/bevestig-bestelling/bedankt") {
    /**
     * The title matches SynoVexNudgeEvent's, so both report "delivery bundle nudge" under the
     * checkout section.
     */
    override val params: List<StringEventParam> = listOf(
        ComponentTypeParam(ComponentType.POP_UP),
        ComponentActionParam(PromptAction.VIEW),
        ComponentSectionParam(AppScreen.CHECKOUT),
        ComponentTitleParam("delivery bundle nudge"),
    )
}
