/*
 * Keeps two check-in UI values, whether check-in was opened from chat and the order type, across
 * saved-state recreation by writing them to a bundle and reading them back.
 */
package app.checkin.listeners

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistryOwner
import app.helpers.SavedStateBinder
import app.order2.OrderType

class CheckInUiStateSaveableProvider(
    registryOwner: SavedStateRegistryOwner,
    providerKey: String
) : SavedStateBinder(registryOwner, providerKey) {

    var openedFromChat = false
    /**
     * This must be assigned before saveState runs, or the lateinit access throws.
     */
    lateinit var orderType: OrderType

    override fun saveState(): Bundle = bundleOf(
        OPENED_FROM_CHAT to openedFromChat,
        ORDER_TYPE to orderType
    )

    override fun restoreState(state: Bundle?) {
        // With no bundle, both values fall back to false and OrderType.UNKNOWN.
        openedFromChat = state?.getBoolean(OPENED_FROM_CHAT) ?: false
        orderType = state?.getParcelable<OrderType>(ORDER_TYPE) ?: OrderType.UNKNOWN
    }

    companion object {
        private const val OPENED_FROM_CHAT =
            "nl.ah.appie.checkin.CheckInUiStateSaveableProvider.OPENED_FROM_CHAT"
        private const val ORDER_TYPE =
            "nl.ah.appie.checkin.CheckInUiStateSaveableProvider.ORDER_TYPE"
    }
}
