/*
 * Reports a click on a button in the opt-out pop-up. The button's label comes from the caller, and
 * the dialog title is fixed.
 */
package app.scratchcard

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction

data class ScratchingOptOutDialogButtonClick(val buttonTitle: String) : ComponentInteraction {
    override val action: ComponentInteraction.ActionType = ComponentInteraction.ActionType.ClickAction

    /**
     * buttonTitle is passed positionally right after the subtype. The pop-up's heading is passed
     * by name as title, so the two strings fill separate fields.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        ComponentTeam.LoyaltyAndSavings,
        Section.BelvaTra,
        ComponentType.PopUp,
        SubType.Button,
        buttonTitle,
        title = "Let op! Je stopt met digitaal sparen"
    )
}
