/*
 * Builds one analytics record for the "create new on merge with order list" button, serving both
 * the AnalyticsEvent2 and the ComponentInteraction contracts from the same constructor input. The
 * optional order only feeds the search parameters; every other value is fixed.
 */
package app.dortevex

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction
import app.order2.OrderModel
import app.search.params.buildSearchParams
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam

class CreateMergeWithOrder(
    order: OrderModel?,
) : AnalyticsEvent2, ComponentInteraction {
   override val name = AnalyticsEvent.CUSTOM_EVENT_1
   override val section = AppSection.DELIVERY_GRID
   private val mergeType = ActionType.MERGE_LIST_WITH_ORDER_CLICK
   /**
    * The first entry always reads "new - 0" because both MergeTypeItem arguments are constants;
    * whatever buildSearchParams(order) returns is appended after these two entries.
    */
   override val params: List<EventParam<*>> = listOf(
      MergeTypeItem("new", 0),
      InteractionTypeParam(InteractionKind.INTERACTION)
   ) + buildSearchParams(order)
   override val action =
         ComponentInteraction.ActionType.OtherAction("create new on merge with order list")
  override val component =
      AnalyticsComponent(
         team = ComponentTeam.ListAndOrders,
         section = Section.CheckinMergeOrder,
         componentType = ComponentType.RegularButton,
         subType = SubType.SubTypeButton,
         title = "Of plaats een nieuwe",
      )

   /**
    * Exposes the private MERGE_LIST_WITH_ORDER_CLICK value, the same one SelectMergeWithOrder
    * reports.
    */
   override val actionType get() = mergeType
}
