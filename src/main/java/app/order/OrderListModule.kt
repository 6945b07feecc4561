/*
 * Dagger module that provides the persisted order list, pairing the injected ListenerRegistry with
 * the order-list persistor in a PersistedList that holds a nullable OrderList.
 */
package app.order

import dagger.Module
import dagger.Provides
import nl.ah.appie.listlogic.order.OrderList
import persistence.Persistor
import app.list2.ListenerRegistry
import app.list2.PersistedList

@Module
internal class OrderListModule {
    @Provides
    fun provideOrderList(
        listObservable: ListenerRegistry,
        orderListPersistor: Persistor<OrderList?>
    ): PersistedList<OrderList?> {
        return PersistedList(
            listObservable,
            orderListPersistor
        )
    }
}
