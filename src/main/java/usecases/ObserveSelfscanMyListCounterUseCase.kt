/*
 * Feeds the my list store's current list, then each list it reloads, into a counter flow. The load
 * listener lives only while the flow is collected and is removed on cancellation.
 */
package usecases

import app.belbetor.TelriNexCounterFlow
import app.list2.ListLoadListener
import app.list2.ShoppingList
import app.list2.ShoppingListHolder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nl.ah.appie.listlogic.mylist.MyList

/** The count of the my list's open (unstricken) products, shown on the self-scan's my list tab. */
class ObserveSelfscanMyListCounterUseCase(private val myListStore: ShoppingListHolder<MyList>) {
    operator fun invoke(): Flow<Int> = TelriNexCounterFlow(lists())

    private fun lists(): Flow<ShoppingList> = callbackFlow {
        // Sends an already loaded list at once, so a collector need not wait for the next load.
        myListStore.list?.let { trySend(it) }
        val listener = object : ListLoadListener {
            override fun onLoaded() { myListStore.list?.let { trySend(it) } }
            // Failures and clears send nothing, so the last count stays.
            override fun onFailed() {}
            override fun onCleared() {}
        }
        myListStore.addListener(listener)
        awaitClose { myListStore.removeListener(listener) }
    }
}
