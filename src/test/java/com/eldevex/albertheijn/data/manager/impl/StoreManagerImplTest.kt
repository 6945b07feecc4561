/*
 * Gives StoreManagerImpl a proxy connection manager that answers 503 and registers a proxy
 * StoreListener for store assortment notifications on the default NotificationCenter.
 * setStoreAssortmentSequence is called for store 1 with an empty list and 0, then the inline
 * AsyncTask work and the main looper are run. The only received callback must then be the sequence
 * error.
 */
package com.eldevex.albertheijn.data.manager.impl

import android.os.Looper
import com.eldevex.albertheijn.data.domain.store.Store
import com.eldevex.albertheijn.listener.StoreListener
import com.eldevex.albertheijn.network.ConnectionManager
import com.eldevex.albertheijn.network.ConnectionTask
import com.eldevex.albertheijn.network.protocol.Response
import com.eldevex.albertheijn.notification.NotificationCenter
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask

/** The walking route of a store: an order the server refuses is not reported as saved. */
@RunWith(RobolectricTestRunner::class)
class StoreManagerImplTest {

    @Test
    fun aRefusedOrderIsReportedAsAnError() {
        val heard = mutableListOf<String>()
        val manager = StoreManagerImpl()
        val connection = Proxy.newProxyInstance(ConnectionManager::class.java.classLoader, arrayOf(ConnectionManager::class.java)) { _, _, args ->
            Response((args[0] as ConnectionTask).action, null, 503, "")
        }
        StoreManagerImpl::class.java.getDeclaredField("connectionManager").apply { isAccessible = true }.set(manager, connection)
        // Only callbacks whose names start with received are recorded; the rest return null and
        // are ignored.
        val listener = Proxy.newProxyInstance(StoreListener::class.java.classLoader, arrayOf(StoreListener::class.java)) { _, m, _ ->
            if (m.name.startsWith("received")) heard += m.name; null
        } as StoreListener
        NotificationCenter.defaultCenter().registerForStoreAssortmentsNotifications(listener)
        // Background work runs inline on the caller; what it posts to the main looper runs on the
        // idle below.
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })

        // Store 1 with an empty list and 0 is sent; the test controls only the server's answer.
        manager.setStoreAssortmentSequence(Store().apply { storeID = "1" }, emptyList(), 0)
        shadowOf(Looper.getMainLooper()).idle()

        // A single received callback, the error, and no other result.
        assertEquals(listOf("receivedStoreAssortmentSequenceError"), heard)
    }
}
