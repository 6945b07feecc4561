package nl.ah.appie.app.startup

import app.sync.SyncStarter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import syncstate.SyncState
import java.util.Collections

/** The list startup task marks the sync state started and loads both caches before starting either sync. */
class ListStartupTaskTest {
    @Test
    fun preparesBothListsBeforeStartingEitherSync() {
        val calls = Collections.synchronizedList(ArrayList<String>())
        fun starter(name: String) = object : SyncStarter {
            override suspend fun initCache() { calls.add("$name.initCache") }
            override fun startSync() { calls.add("$name.startSync") }
        }
        val syncState = SyncState()

        ListStartupTask(starter("list"), starter("order"), syncState).run()
        val deadline = System.currentTimeMillis() + 5000
        while (calls.size < 4 && System.currentTimeMillis() < deadline) Thread.sleep(10)

        assertTrue(syncState.started)
        assertEquals(listOf("order.initCache", "list.initCache", "order.startSync", "list.startSync"), calls.toList())
    }
}
