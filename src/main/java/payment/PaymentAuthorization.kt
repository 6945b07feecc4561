package payment

import orders.OrderItem
import orders.OrderStatus

/** An order still on its way whose payment the member has yet to authorize. */
fun requiresPaymentAuthorization(order: OrderItem): Boolean =
    order.paymentAuthorizationRequired && order.status != OrderStatus.CANCELLED && order.status != OrderStatus.DELIVERED
