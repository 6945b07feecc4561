package order.checkout.usecases

import app.list2.ListLoadListener
import app.list2.ShoppingListHolder
import app.order2.OrderModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nl.ah.appie.listlogic.order.OrderList

// Emits the current order model, then a new one on every list load event, until the collector goes away
fun ShoppingListHolder<OrderList>.asOrderModelFlow(): Flow<OrderModel?> = callbackFlow {
    val listener: ListLoadListener = object : ListLoadListener {
        override fun onLoaded() {
            trySend(list?.toOrderModel())
        }

        override fun onFailed() {
            trySend(list?.toOrderModel())
        }

        override fun onCleared() {
            trySend(list?.toOrderModel())
        }
    }
    // The current value is sent before the listener is registered, so a collector gets an initial
    // model even if no load event ever fires.
    send(list?.toOrderModel())
    addListener(listener)
    // Unregistering on close keeps the holder from calling into a closed channel after the
    // collector is gone.
    awaitClose { removeListener(listener) }
}
