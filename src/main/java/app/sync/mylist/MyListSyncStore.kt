/*
 * Configures the shared BaseSyncStarter for MyList. It gives the name "MyList", reports no
 * persisted list, and supplies a list when none is given.
 */
package app.sync.mylist

import kotlinx.coroutines.CoroutineScope
import app.member.holder.ObserveMemberAuthEventsUseCase
import nl.ah.appie.listlogic.mylist.MyList
import app.region.ObserveRegionUseCase
import app.list2.PersistentStore
import app.list2.ShoppingListHolder
import app.sync.BaseSyncStarter
import app.sync.SyncScheduler
import app.sync.util.ServerListCache

internal class MyListSyncStore(
    appScope: CoroutineScope,
    listLoader: PersistentStore<MyList>,
    listStore: ShoppingListHolder<MyList>,
    observeMemberAuthEventsUseCase: ObserveMemberAuthEventsUseCase,
    observeRegionUseCase: ObserveRegionUseCase,
    scheduler: SyncScheduler<MyList>,
    private val serverListCache: ServerListCache<MyList>
) : BaseSyncStarter<MyList>(appScope, listLoader, listStore, observeMemberAuthEventsUseCase, observeRegionUseCase, scheduler, serverListCache) {
  override val name = "MyList"
  override fun hasPersistedList() = false

  /**
   * Falls back first to the cached server list and then to a new empty MyList, so the result is
   * never null.
   */
  override fun applyRegion(list: MyList?) = list ?: serverListCache.getCache() ?: MyList()
}
