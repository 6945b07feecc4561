/*
 * Startup task that registers the delivery slot conflict handler as a listener on the order mode
 * helper, then completes at once.
 */
package nl.ah.appie.app.startup

import app.startup.StartupTask

import ordermode.OrderModeHelper
import app.order.conflict.OrderDeliverySlotConflictHandler as OrderModeSyncBridge

class OrderModeTask(
    private val orderModeHelper: OrderModeHelper,
    private val orderModeSyncBridge: OrderModeSyncBridge
) : StartupTask() {
    override fun run() {
        orderModeHelper.addListener(orderModeSyncBridge)
        complete()
    }
}
