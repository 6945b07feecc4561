package detailrepository

import orderdetails.OrderDetails

/** Looks up an order's details by its id; null when the order can't be found. */
fun interface OrderDetailRepository {
    suspend fun getOrderDetails(orderId: Long): OrderDetails?
}
