/*
 * Records a confirmed discount incentive at checkout as a component-interaction event that carries
 * the discount amount as a number.
 */
package app.checkout.analytics

import java.math.BigDecimal
import my.AnalyticsEvent
import my.AppScreen
import my.AppSection
import my.ComponentActionParam
import my.ComponentType as ComponentKind
import my.ComponentReferenceParam
import my.ComponentSectionParam
import my.ComponentTypeParam
import my.EventParam
import my.ActionType as InteractionType
import my.PromptAction
import my.AnalyticsEvent2 as TrackedEvent

internal class DiscountIncentiveEvent(
  discountAmount: BigDecimal
) : TrackedEvent {

  override val name: AnalyticsEvent = AnalyticsEvent.COMPONENT_INTERACTION
  override val section: AppSection? = null
  override val actionType: InteractionType? = null

  override val params: List<EventParam<*>> = listOf(
    ComponentTypeParam(ComponentKind.INCENTIVE),
    ComponentSectionParam(AppScreen.CHECKOUT),
    ComponentActionParam(PromptAction.CONFIRM),
    ComponentReferenceParam("NPL"),
    NumericValueParam(discountAmount.toDouble())
  )

}
