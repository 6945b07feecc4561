/*
 * Counts how often RecipeManagerImpl's connection manager, a proxy answering 503, is called while
 * getTopRecipes is asked twice for 10 and Period.WEEK. Each request runs to completion, with
 * AsyncTask work inline and the main looper idled, before the next starts. Two server calls show
 * that the failed first load did not keep the second request from reaching the server.
 */
package com.eldevex.albertheijn.data.manager.impl

import android.os.Looper
import com.eldevex.albertheijn.data.domain.recipe.Period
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

/** The top recipes of a period: a failed load can be asked for again. */
@RunWith(RobolectricTestRunner::class)
class RecipeManagerImplTest {

    @Test
    fun aFailedTopRecipesLoadIsAskedAgain() {
        var asked = 0
        val manager = RecipeManagerImpl()
        val connection = Proxy.newProxyInstance(ConnectionManager::class.java.classLoader, arrayOf(ConnectionManager::class.java)) { _, _, args ->
            asked++
            Response((args[0] as ConnectionTask).action, null, 503, "")
        }
        RecipeManagerImpl::class.java.getDeclaredField("connectionManager").apply { isAccessible = true }.set(manager, connection)
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })

        // Idling inside the loop ends the first request, including its posted result, before the
        // second begins.
        repeat(2) {
            manager.getTopRecipes(10, Period.WEEK)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // One server call per request; a count of 1 would mean the second request never reached
        // the connection manager.
        assertEquals(2, asked)
    }
}
