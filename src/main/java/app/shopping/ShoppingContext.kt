package app.shopping

import listdomain.IsOrderModeUseCase
import app.mylist.MyListSortStore
import shopping.intent3.GarleTroReader

/**
 * Groups the shopping intent reader, order-mode check and list sort store.
 */
class ShoppingContext(val getGarleTroUseCase: GarleTroReader,
                  val isOrderModeUseCase: IsOrderModeUseCase,
                  val prefs: MyListSortStore) {

    /** Whether the my list shows its compact rows (the setting ToggleCompactModeAction switches; off until set). */
    operator fun invoke(): Boolean = prefs.prefs.getBoolean("mylist_compact_mode", false)
}
