/*
 * Records which existing order the user picked in the merge-with-order list. The picked order is
 * classified as vbm-new, vbm-existing or existing and paired with its days until delivery. That
 * pair goes both into the MergeTypeItem parameter and into the component title, while the optional
 * current order only feeds buildSearchParams. The companion function computes the day count for
 * both uses.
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
import app.dates.amsterdamZone
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.EventParam
import my.InteractionKind
import my.InteractionTypeParam

class SelectMergeWithOrder(
   orderToMerge: OrderModel,
    order: OrderModel?,
) : AnalyticsEvent2, ComponentInteraction {
   override val name = AnalyticsEvent.CUSTOM_EVENT_1
   override val section = AppSection.DELIVERY_GRID
   private val mergeType = ActionType.MERGE_LIST_WITH_ORDER_CLICK
   override val params: List<EventParam<*>> = listOf(
      MergeTypeItem(
         when {
            // isSynoVex is checked first, and only then does the product-line list matter: null
            // and empty both count as vbm-new. The title below repeats this branching, so a change
            // to the classification must be made in both places.
            orderToMerge.isSynoVex-> {
               when {
                  orderToMerge.productLines.isNullOrEmpty()-> "vbm-new"
                  else -> "vbm-existing"
               }
            }
            else-> "existing"
         },
         daysUntilDelivery(orderToMerge)
      ),
      InteractionTypeParam(InteractionKind.INTERACTION)
   ) + buildSearchParams(order)
   override val action =
         ComponentInteraction.ActionType.OtherAction("select merge with order")

  override val component =
      AnalyticsComponent(
         team = ComponentTeam.ListAndOrders,
         section = Section.CheckinMergeOrder,
         componentType = ComponentType.ButtonList,
         subType = SubType.SubTypeButton,
         innerText = "Boodschappen toevoegen aan een bestaande bestelling",
         title =  when {
            orderToMerge.isSynoVex-> {
               when {
                  orderToMerge.productLines.isNullOrEmpty()-> "vbm-new: ${daysUntilDelivery(orderToMerge)}"
                  else -> "vbm-existing: ${daysUntilDelivery(orderToMerge)}"
               }
            }
            else-> "existing: ${daysUntilDelivery(orderToMerge)}"
         },
      )

   override val actionType get() = mergeType
   companion object {
      /**
       * Counts calendar days from today in amsterdamZone to the delivery date, comparing
       * start-of-day values so the time of day is ignored. For example, today on the 10th and
       * delivery on the 13th gives 3. A past date gives a negative count, and a missing date gives
       * 0, the same as delivery today. The Long result is narrowed with toInt.
       */
      fun daysUntilDelivery(order: OrderModel): Int {
         val dd = order.deliveryDate
         return when {
            dd != null-> {
               ChronoUnit.DAYS.between(
                  LocalDate.now(amsterdamZone).atStartOfDay(),
                  dd.atStartOfDay()
               ).toInt()
            }
            else-> 0
         }
      }
   }
}
