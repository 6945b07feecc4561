/*
 * Reconciles the app's local order mode with the server's active order, then posts a message that
 * leads to a dialog. onOrderModeConflict launches handleConflict on the main dispatcher and keeps
 * its Job. handleConflict fetches the server order and compares it with orderModeHelper.order. It
 * then switches orders, leaves order mode or enters it, and in the last case it can merge my-list
 * lines into the active list.
 */
package dialog

import dates.toEpochMillis
import dispatchers.AppDispatchers
import app.shoppinglist.ShoppingListSummary2 as LinesEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import messaging.MessageBoard
import nl.ah.appie.framework.network.error.RequestException
import ordermode.OrderModeHelper
import app.order.OrderApiClient
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

class  OrderModeConflictHandler(
    private val messageBoard: MessageBoard,
    private val orderRepository: OrderApiClient,
    private val linesEditor: LinesEditor,
    private val orderModeHelper: OrderModeHelper
) : CoroutineScope {
    /**
     * The getter reads scope only when launch runs, so scope is already set even though it is
     * declared below.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = CoroutineScope(AppDispatchers.main)

    /**
     * This holds only the latest launch, and a new call replaces the reference without cancelling
     * the earlier job.
     */
    var job: Job? = null

    fun onOrderModeConflict(mergeLinesToOrderList: Boolean) {
        job = launch { handleConflict(mergeLinesToOrderList) }
    }

    internal suspend fun handleConflict(mergeLinesToOrderList: Boolean) {
        val order = orderModeHelper.order
        // This is null when there is no local order, and getActiveOrder then receives null as its
        // query.
        val query = order?.sortParameters?.type?.queryParameter
        // A RequestException ends the handling after logging and changes no state, while other
        // exceptions are not caught here.
        val orderFromServer = try {
            orderRepository.getActiveOrder(query)
        } catch (e: RequestException) {
            Logger.tag("SYNC_TAG")
            Logger.i("ConflictHandler: Fail to get back-end order.")
            return
        }

        // Both sides have an order but with different numbers, so the app adopts the server's
        // order.
        if (order != null && orderFromServer != null && order.orderNumber != orderFromServer.orderNumber) {
            Logger.tag("SYNC_TAG")
            Logger.i("ConflictHandler: App/Server OrderMode/OrderMode, the server has a different order. Switching to that one.")
            orderModeHelper.enterOrderMode(orderFromServer)
            val message = SwitchedOrderMessage()
            messageBoard.post(message)
            return
        }
        if (order != null && orderFromServer == null) {
            Logger.tag("SYNC_TAG")
            Logger.i("ConflictHandler: App/Server OrderMode/NonOrderMode. Going to leave order mode.")
            orderModeHelper.leaveOrderMode(false)
            // For example, an order last changed 50 hours ago exceeds 172,800,000 ms, so order
            // mode is still left but no message is posted.
            val currentTime = LocalDateTime.now().toEpochMillis()
            val orderLastSyncedTime = order.orderLastChangeTimeMillis
            // No message when the order has not been changed for more than 48 hours
            if (currentTime - orderLastSyncedTime > TimeUnit.HOURS.toMillis(48L)) return
            val message = LeftOrderModeMessage()
            messageBoard.post(message)
            return
        }
        if (order == null && orderFromServer != null) {
            Logger.tag("SYNC_TAG")
            Logger.i("ConflictHandler: App/Server NonOrderMode/OrderMode. Going to switch app to OrderMode. Merge myList to the order list? - $mergeLinesToOrderList")
            orderModeHelper.enterOrderMode(orderFromServer)
            // The my-list lines are read after enterOrderMode and added to the active list, and
            // nothing is added if either one is null.
            if (mergeLinesToOrderList) {
                orderModeHelper.myList?.lines?.let { lines ->
                    linesEditor.getActiveList()?.addLines(lines)
                }
            }
            val message = SwitchedOrderMessage()
            messageBoard.post(message)
            return
        }

        // This is reached when both orders are null or both share an order number, and that case
        // is only logged as an error.
        val remoteState = if (orderFromServer != null) "OrderMode" else "NonOrderMode"
        val localState = if (order != null) "OrderMode" else "NonOrderMode"
        val message = "ConflictHandler: Unexpected order mode conflict. App/Server $localState/$remoteState."
        Logger.tag("SYNC_TAG")
        Logger.error(IllegalStateException(message))
    }
}
