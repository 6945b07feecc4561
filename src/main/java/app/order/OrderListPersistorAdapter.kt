/*
 * Persistor for OrderList that forwards every call to the wrapped LazyPersistor, except save. Save
 * stores the list's copy() instead of the list itself, and it passes null through unchanged.
 */
package app.order

import nl.ah.appie.listlogic.order.OrderList
import persistence.LazyPersistor
import persistence.Persistor

internal class OrderListPersistorAdapter(
    private val persistor: LazyPersistor<OrderList>
) : Persistor<OrderList> by persistor {
    override fun save(value: OrderList?) {
        persistor.save(value?.copy())
    }
}
