/*
 * Launches order mode conflict handling on the handler's own coroutine scope and stores the job on
 * the handler.
 */
package app.order.conflict

import dialog.OrderModeConflictHandler
import logging.Logger
import kotlinx.coroutines.launch

class ConflictHandlerStarter(private val orderModeConflictHandler: OrderModeConflictHandler) {
    // Starts resolving the order mode conflict unless a resolution is already running.
    fun startResolution(restart: Boolean) {
        if (orderModeConflictHandler.job?.isActive == true) {
            Logger.tag("SYNC_TAG")
            Logger.info("ConflictHandler: Already handling order mode conflict. Not going to start one more time.")
        } else {
            // Only isActive is checked, so a finished or cancelled job lets a new launch replace
            // it.
            orderModeConflictHandler.job = orderModeConflictHandler.launch {
                orderModeConflictHandler.handleConflict(restart)
            }
        }
    }
}
