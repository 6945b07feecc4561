package app.basket

import app.delivery.RenbenorMethod
import app.order2.DeliveryType

interface BasketStore {
    val origin: kotlinx.coroutines.flow.StateFlow<RenbenorMethod>
    fun getEntries(): List<RenbenorMethod>

    /**
     * Returns the renbenor method for the given delivery type.
     */
    fun lookup(whichRenbenor: DeliveryType): RenbenorMethod

    suspend fun refresh()
}
