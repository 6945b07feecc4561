package app.order.listsync

import app.order.minimum.OrderRepository

/**
 * Wraps one OrderRepository as a read-only property, visible only within its module.
 */
internal class OrderRepositoryHolder(val orderRepository: OrderRepository)
