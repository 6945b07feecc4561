/*
 * Records a freebie checkbox toggle in two forms: the tracked-event form inherited from
 * BaseAnalyticsEvent and the component form. The sample's premium flag and the expanded flag
 * together drive the description, the action and the subtype.
 */
package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.checkout.model.SampleModel
import my.ActionDescriptionParam
import my.EventParam
import my.ActionType as InteractionType

internal class FreebieCheckboxClicked(
    sampleModel: SampleModel,
    expanded: Boolean,
) : BaseAnalyticsEvent() {
    override val actionType: InteractionType = InteractionType.BUTTON_CLICK
    /**
     * For example, a premium sample being checked gives "freebies-premium-checkbox-true". The
     * premiums param names the single sample as "wi<id> - <title>".
     */
    override val params: List<EventParam<*>> = listOf(
        ActionDescriptionParam("freebies-${if (sampleModel.isPremium) "premium" else "sample"}-checkbox-${expanded}"),
        PremiumsListParam(
            sampleModel.sample.run {
                "wi$id - $title"
            }
        )
    )
    override val action: ComponentInteraction.ActionType =
        ComponentInteraction.ActionType.OtherAction(if (expanded) "select freebie" else "unselect freebie")

    /**
     * Team, section and type are passed by position, so they must follow the constructor's
     * parameter order. The inner text is only "wi<id>", with no title.
     */
    override val component: AnalyticsComponent = AnalyticsComponent(
        AnalyticsComponent.ComponentTeam.ListAndOrders,
        AnalyticsComponent.Section.MakeComplete,
        AnalyticsComponent.ComponentType.ListComponent,
        subType = if (sampleModel.isPremium) AnalyticsComponent.SubType.SubTypePremiumCard else AnalyticsComponent.SubType.SubTypeSampleCard,
        innerText = sampleModel.sample.run {
            "wi$id"
        }
    )

}
