package ordermode

import androidx.compose.runtime.Stable
import nl.ah.appie.listlogic.order.OrderList

/**
 * Implementations are notified from OrderModeHelperImpl.enterOrderMode and leaveOrderMode, in
 * registration order.
 */
@Stable
interface OrderModeListener {

    /**
     * Called when the user goes into Order Mode
     */
    fun onOrderEntered(orderList: OrderList)

    /**
     * Called when the user left order mode
     */
    fun onOrderModeLeft()
}
