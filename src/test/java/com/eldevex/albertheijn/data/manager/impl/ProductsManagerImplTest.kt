/*
 * Puts a proxy ConnectionManager into ProductsManagerImpl's private field; it answers every call
 * with a 503 response for the task's action. searchProducts gets a proxy listener that records the
 * name of each method called on it. With AsyncTask work run inline and the main looper idled, the
 * listener must hear exactly one call, productFinderError.
 */
package com.eldevex.albertheijn.data.manager.impl

import android.os.Looper
import com.eldevex.albertheijn.listener.ProductFinderParseListener
import com.eldevex.albertheijn.network.ConnectionManager
import com.eldevex.albertheijn.network.ConnectionTask
import com.eldevex.albertheijn.network.protocol.Response
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask

/** The product search: a refused search tells its listener so. */
@RunWith(RobolectricTestRunner::class)
class ProductsManagerImplTest {

    @Test
    fun aRefusedSearchReportsAnError() {
        val heard = mutableListOf<String>()
        val manager = ProductsManagerImpl()
        // Every method of this proxy reads args[0] as the ConnectionTask and gives the same
        // answer, so the test does not depend on which method the manager uses.
        val connection = Proxy.newProxyInstance(ConnectionManager::class.java.classLoader, arrayOf(ConnectionManager::class.java)) { _, _, args ->
            Response((args[0] as ConnectionTask).action, null, 503, "")
        }
        ProductsManagerImpl::class.java.getDeclaredField("connectionManager").apply { isAccessible = true }.set(manager, connection)
        // Every callback is recorded by name, success ones included, so an extra or wrong callback
        // changes the list.
        val listener = Proxy.newProxyInstance(ProductFinderParseListener::class.java.classLoader, arrayOf(ProductFinderParseListener::class.java)) { _, m, _ ->
            heard += m.name; null
        } as ProductFinderParseListener
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })

        manager.searchProducts("milk", null, 20, 0, listener)
        // The idle delivers what the task posted to the main looper; without it the listener would
        // not have been called yet.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one callback, the error, with nothing before or after it.
        assertEquals(listOf("productFinderError"), heard)
    }
}
