package app.dortevex

import app.analytics.event.AnalyticsComponent
import app.analytics.event.AnalyticsComponent.ComponentTeam
import app.analytics.event.AnalyticsComponent.ComponentType
import app.analytics.event.AnalyticsComponent.Section
import app.analytics.event.AnalyticsComponent.SubType
import app.analytics.event.ComponentInteraction
import app.order2.OrderModel
import app.order2.ClaimStatus
import app.order5.isAwaitingDelivery
import app.search.params.ActionDescriptionParam
import app.search.params.buildSearchParams
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam

/**
 * Analytics event when the merge-with-order list is shown, summarising the offered orders by kind.
 */
class ViewMergeWithOrderList(
   orders: List<OrderModel>,
   order: OrderModel?,
) : AnalyticsEvent2, ComponentInteraction {
   override val name = AnalyticsEvent.CUSTOM_EVENT_1
   override val section = AppSection.DELIVERY_GRID
   private val mergeType = ActionType.MERGE_LIST_WITH_ORDER_SHOWN
   override val params: List<EventParam<*>> = listOf(
      ActionDescriptionParam(
         "vbm-new: ${orders.count { it.isSynoVex && it.productLines.isNullOrEmpty() }}" +
                 ";vbm-existing: ${orders.count { it.isSynoVex && !it.productLines.isNullOrEmpty() }}" +
                 ";existing: ${orders.count { !it.isSynoVex }}"
      ),
      InteractionTypeParam(InteractionKind.INTERACTION)
   ) + buildSearchParams(order)
   override val actionDescription =
         ComponentInteraction.ActionType.OtherAction("view merge with order list")

   override val component =
      AnalyticsComponent(
         team = ComponentTeam.ListAndOrders,
         section = Section.CheckinMergeOrder,
         componentType = ComponentType.ButtonList,
         subType = SubType.SubTypeButton,
         innerText = "Boodschappen toevoegen aan een bestaande bestelling",
         title = run {
            var inpreparation = 0
            var cancelled = 0
            var vbmNew = 0
            var vbmExisting = 0
            var existing = 0
            // Each order lands in exactly one bucket, checked in order: cancelled first, then
            // awaiting delivery, then bundle kind. A cancelled bundle therefore counts only as
            // cancelled. The five counts always sum to the list size.
            orders.forEach {
               when {
                  // The explicit return@forEach skips the remaining branches; with when it is
                  // redundant but keeps the priority obvious.
                  it.state == ClaimStatus.CANCELLED -> {
                     cancelled++
                     return@forEach
                  }

                  it.isAwaitingDelivery() -> {
                     inpreparation++
                     return@forEach
                  }

                  it.isSynoVex -> when {
                     it.productLines.isNullOrEmpty() -> vbmNew++
                     else -> vbmExisting++
                  }

                  else -> existing++
               }
            }
            "inpreparation: $inpreparation" +
                 ", cancelled: $cancelled" +
                 ";vbm-new: $vbmNew" +
                 ";vbm-existing: $vbmExisting" +
                 ";existing: $existing;"
         },
      )

   override fun getActionType() = mergeType
}
