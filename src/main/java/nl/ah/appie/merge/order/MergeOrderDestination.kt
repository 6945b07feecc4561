/*
 * Lists the three outcomes of the merge-order screen; the activity turns each one into a result
 * and a finish.
 */
package nl.ah.appie.merge.order

import app.order2.OrderModel

internal sealed interface MergeOrderDestination {

    data object Back : MergeOrderDestination

    data class BackWithSelectedOrder(val order: OrderModel) : MergeOrderDestination

    data object NewOrderFlow : MergeOrderDestination
}
