package app.shopping

import listdomain.IsOrderModeUseCase
import app.mylist.MyListSortStore
import shopping.intent3.GarleTroReader

/**
 * Groups the shopping intent reader, order-mode check and list sort store.
 */
class ShoppingContext(val getGarleTroUseCase: GarleTroReader,
                  val isOrderModeUseCase: IsOrderModeUseCase,
                  val prefs: MyListSortStore)
