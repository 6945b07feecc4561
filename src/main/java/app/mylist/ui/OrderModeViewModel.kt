package app.mylist.ui

import app.analytics.events3.MyListActionHandler
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import listdomain.IsOrderModeUseCase
import ordermode.OrderModeHelper

class OrderModeViewModel @Inject constructor(
    val analyticsManager: MyListActionHandler,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    val orderModeHelper: OrderModeHelper,
) : ViewModel() {

    /**
     * Computed once per view model; later reads reuse the cached value. The helper holds order mode
     * with the order that entering it gave, so reading it enables nothing.
     */
    val orderMode by lazy {
        isOrderModeUseCase()
    }
}
