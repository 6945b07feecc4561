/*
 * Bundles the availability filter, list summary and order-mode check into one constructor holder.
 */
package checkout.completeorder

import app.order.minimum.ShoppableOrderFilter
import app.shoppinglist.ShoppingListSummary2
import listdomain.IsOrderModeUseCase

class CompleteOrderUseCases(val availabilityHelper: ShoppableOrderFilter, val linesEditor: ShoppingListSummary2, val isOrderModeUseCase: IsOrderModeUseCase)
