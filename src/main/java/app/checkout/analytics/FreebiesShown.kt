package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import samples.SampleFormatter
import my.ActionDescriptionParam
import my.EventParam
import my.ActionType as InteractionType

/**
 * Records an impression of the freebie list, with the same samples formatted twice: once as a
 * param and once as the action context.
 */
internal class FreebiesShown(
  samples: ArrayList<SelectedSample>,
) : BaseAnalyticsEvent() {
  /**
   * This is an impression, not a click, which sets it apart from FreebiesSubmitted.
   */
  override val actionType: InteractionType = InteractionType.COMPONENT_IMPRESSION
  override val params: List<EventParam<*>> = listOf(
    ActionDescriptionParam("freebies-shown"),
    PremiumsListParam(SampleFormatter.formatSamples(samples))
  )
  override val action: ComponentInteraction.ActionType =
    ComponentInteraction.ActionType.OtherAction("view freebies")

  override val component: AnalyticsComponent = AnalyticsComponent(
    team = AnalyticsComponent.ComponentTeam.ListAndOrders,
    section = AnalyticsComponent.Section.MakeComplete,
    componentType = AnalyticsComponent.ComponentType.ListComponent,
    subType = SampleFormatter.formatSamples(samples),
  )
}
