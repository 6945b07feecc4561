/*
 * Records the confirm click on the freebie selection as a button click, listing every submitted
 * sample.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.checkout.model.SampleModel
import my.ActionDescriptionParam
import my.EventParam
import my.ActionType as InteractionType

internal class FreebiesSubmitted(
    samples: List<SampleModel>,
) : BaseAnalyticsEvent() {
    override val actionType: InteractionType = InteractionType.BUTTON_CLICK
    /**
     * joinToString uses its default ", " separator, so samples 1 "A" and 2 "B" give "wi1 - A, wi2
     * - B". An empty list gives an empty string.
     */
    override val params: List<EventParam<*>> = listOf(
        ActionDescriptionParam("freebies-checkbox-submitted"),
        PremiumsListParam(samples.joinToString { it.sample.run { "wi$id - $title" } })
    )
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction("click confirm make complete")

    /**
     * The component carries no sample details, only team, section and button type.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        team = AnalyticsComponent.ComponentTeam.ListAndOrders,
        section = AnalyticsComponent.Section.MakeComplete,
        componentType = AnalyticsComponent.ComponentType.ComponentTypeButton,
    )
}
