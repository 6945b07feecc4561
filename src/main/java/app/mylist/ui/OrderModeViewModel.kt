/*
 * Exposes whether the list is in order mode, along with the helper and analytics that clear-list
 * code uses.
 */
package app.mylist.ui

import app.analytics.events3.MyListActionHandler
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import listdomain.IsOrderModeUseCase
import ordermode.OrderModeHelper

class OrderModeViewModel @Inject constructor(
    private val analyticsManager: MyListActionHandler,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    @JvmField val orderModeHelper: OrderModeHelper,
) : ViewModel() {

    /** The list's analytics, as the clear-list confirmation sends its events through it. */
    @JvmField val analytics: MyListActionHandler = analyticsManager

    /**
     * On first access, queries the use case with null, passes the result to the helper, and
     * reports entering order mode only when it is true; later reads reuse the stored value without
     * repeating those calls.
     */
    val orderMode by lazy {
        val orderMode = isOrderModeUseCase(null)
        orderModeHelper.enableOrderMode(orderMode)
        if (orderMode) analyticsManager.onOrderModeEntered()
        orderMode
    }
}
