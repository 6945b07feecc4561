package app.checkout.analytics

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.checkout.model.SampleModel
import my.ActionDescriptionParam
import my.EventParam
import my.ActionType as InteractionType

/**
 * Records an impression of the freebie list; the samples go as the premiums param ("wi<id> - <title>"
 * each, as FreebieCheckboxClicked names one).
 */
internal class FreebiesShown(
  samples: List<SampleModel>,
) : BaseAnalyticsEvent() {
  /**
   * This is an impression, not a click, which sets it apart from FreebiesSubmitted.
   */
  override val actionType: InteractionType = InteractionType.COMPONENT_IMPRESSION
  override val params: List<EventParam<*>> = listOf(
    ActionDescriptionParam("freebies-shown"),
    PremiumsListParam(samples.joinToString { it.sample.run { "wi$id - $title" } })
  )
  override val action: ComponentInteraction.ActionType =
    ComponentInteraction.ActionType.OtherAction("view freebies")

  override val component: AnalyticsComponent = AnalyticsComponent(
    team = AnalyticsComponent.ComponentTeam.ListAndOrders,
    section = AnalyticsComponent.Section.MakeComplete,
    componentType = AnalyticsComponent.ComponentType.ListComponent,
  )
}
