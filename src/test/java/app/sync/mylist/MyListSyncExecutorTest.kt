/*
 * Builds MyListSyncExecutor from hand-written fakes: a processor that records what it is sent and
 * returns whatever answer holds, a ServerListCache whose persistor keeps the last saved list in a
 * field, and a conflict callback that records its flag. The list holders are empty and the mapper
 * changes nothing. Each test first caches a server list, then syncs a local list. It then reads
 * what the processor got, what the executor returned and what was persisted.
 */
package app.sync.mylist

import app.checkout7.Product2
import app.list2.ListLoadListener
import app.list2.ShoppingList
import app.list2.ShoppingListHolder
import app.listing.ListItem
import app.mylist.store.TypedListRef
import app.shopping.list.ShoppingListMapper
import app.sync.AfterSyncLinesMerger
import app.sync.SyncJob
import app.sync.SyncResultHandler
import app.sync.util.ServerListCache
import listdomain.MyListProcessor
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.order.OrderList
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import order.OrderModeConflictCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import persistence.Persistor

/** The my list's sync sends the lines changed since the last server list and keeps the server's answer; a 412 is an order-mode conflict. */
@RunWith(RobolectricTestRunner::class)
class MyListSyncExecutorTest {
    private val milk = Product2(webshopId = 1L, title = "Milk")
    private val bread = Product2(webshopId = 2L, title = "Bread")
    private val sent = mutableListOf<MyList>()
    /**
     * Set per test, either to a list to return or to a throw that stands for the server's error.
     */
    private var answer: () -> MyList = { MyList() }
    private val processor = object : MyListProcessor {
        override suspend fun load(ref: TypedListRef?): MyList? = null
        // The sent list is recorded only after answer() returns, so a throwing answer records
        // nothing.
        override fun update(ref: MyList): MyList = answer().also { sent += ref }
    }
    private var stored: MyList? = null
    /**
     * Backed by the stored field, so tests can read what the executor persisted after a sync.
     */
    private val cache = ServerListCache(object : Persistor<MyList> {
        override fun save(data: MyList?) { stored = data }
        override fun load() = Persistor.Loaded(stored)
    })
    private val conflicts = mutableListOf<Boolean>()
    private fun <T : ShoppingList> empty() = object : ShoppingListHolder<T> {
        override val list: T? = null
        override fun setList(list: T?) = Unit
        override fun addListener(listener: ListLoadListener) = Unit
        override fun removeListener(listener: ListLoadListener) = Unit
    }
    private val mapper = object : ShoppingListMapper<MyList> {
        override fun createItem(lines: List<*>, item: ShoppingList) = item
        override fun updateLines(lines: List<ListLine<out ListItem>>, item: MyList) = Unit
        override fun replaceItem(oldItem: MyList, newItem: MyList) = Unit
    }
    private val executor = MyListSyncExecutor(empty<OrderList>(), processor, MyListBeforeSyncChangesDeterminer(),
        OrderModeConflictCallback { conflicts += it }, cache, SyncResultHandler(AfterSyncLinesMerger(), mapper, empty<MyList>()))

    /**
     * The lines take the given quantities and positions 0, 1, 2… in argument order.
     */
    private fun list(vararg lines: Pair<Product2, Int>) = MyList().apply {
        setLines(lines.mapIndexed { i, (product, quantity) -> ProductListLine(product).apply { this.quantity = quantity; position = i } })
    }

    @Test
    fun theChangedLinesGoToTheServerAndItsAnswerIsKept() {
        // The last known server list: milk at quantity 2.
        cache.cacheAndPersist(list(milk to 2))
        val server = list(milk to 3, bread to 1)
        answer = { server }

        val result = executor.sync(SyncJob<MyList>(list(milk to 3, bread to 1), false, false, true))

        val diff = sent.single().lines.associate { it.shoppable.title to (it.quantity to it.position) }
        // Worked: milk changed from 2 to 3 and goes out at its local position 0. Bread is new to
        // the server and goes out with position -1.
        assertEquals(mapOf("Milk" to (3 to 0), "Bread" to (1 to -1)), diff)
        assertSame(server, result!!.list)
        // The server's answer is what gets persisted: 3 milk plus 1 bread gives an item count of
        // 4.
        assertEquals(4, stored!!.itemCount)
    }

    @Test
    fun aConflictAnswerGoesToTheOrderModeCallback() {
        cache.cacheAndPersist(MyList())
        // An HTTP 412 answer makes sync return null and passes true to the order-mode conflict
        // callback.
        answer = { throw RequestException(412) }
        assertNull(executor.sync(SyncJob<MyList>(list(milk to 1), false, false, true)))
        assertEquals(listOf(true), conflicts)
    }
}
