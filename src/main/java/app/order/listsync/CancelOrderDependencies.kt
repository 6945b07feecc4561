/*
 * Wraps one CancelOrderRepository in a class visible only within its module.
 */
package app.order.listsync

import app.order.minimum.CancelOrderRepository

internal class CancelOrderDependencies(val cancelOrderRepository: CancelOrderRepository)
