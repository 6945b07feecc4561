package sync.order

import kotlinx.coroutines.CoroutineScope
import app.member.holder.ObserveMemberAuthEventsUseCase
import nl.ah.appie.listlogic.order.OrderList
import app.region.ObserveRegionUseCase
import app.list2.PersistentStore
import app.list2.ShoppingListHolder
import app.sync.BaseSyncStarter
import app.sync.SyncScheduler
import app.sync.util.ServerListCache

/**
 * Starts sync for the order list through the shared base starter, adding only the name,
 * persistence flag and region handling.
 */
internal class OrderListSyncAdapter(
    appScope: CoroutineScope,
    listLoader: PersistentStore<OrderList>,
    listStore: ShoppingListHolder<OrderList>,
    observeMemberAuthEventsUseCase: ObserveMemberAuthEventsUseCase,
    observeRegionUseCase: ObserveRegionUseCase,
    scheduler: SyncScheduler<OrderList>,
    serverListCache: ServerListCache<OrderList>
) : BaseSyncStarter<OrderList>(
    appScope,
    listLoader,
    listStore,
    observeMemberAuthEventsUseCase,
    observeRegionUseCase,
    scheduler,
    serverListCache
) {
    private val type: String = "OrderList"

    override val name: String get() = type
    /**
     * Always reports a persisted list, so the base starter may load from listLoader.
     */
    override fun hasPersistedList(): Boolean = true

    /**
     * The region is not applied: the order list is returned unchanged.
     */
    override fun applyRegion(list: OrderList?): OrderList? {
        return list
    }
}
