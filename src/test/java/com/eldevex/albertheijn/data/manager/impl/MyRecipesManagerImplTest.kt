/*
 * Replaces MyRecipesManagerImpl's private connectionManager and recipeDao with proxies that log
 * each call to one list. It also registers a logging RecipeListener on the default
 * NotificationCenter and makes AsyncTask work run on the calling thread. Marking recipe r1 as
 * favourite must then log three entries, in this order: the request body sent to the server, the
 * DAO's mark call and the listener's receivedMarkRecipe.
 */
package com.eldevex.albertheijn.data.manager.impl

import android.os.Looper
import com.eldevex.albertheijn.data.dao.RecipeDao
import com.eldevex.albertheijn.data.domain.recipe.Recipe
import com.eldevex.albertheijn.listener.RecipeListener
import com.eldevex.albertheijn.network.ConnectionManager
import com.eldevex.albertheijn.network.ConnectionTask
import com.eldevex.albertheijn.network.ConnectionTaskAction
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

/** A recipe marked favourite goes to the member's favourite list on the server, then is flagged in the database, and the recipe listeners hear it. */
@RunWith(RobolectricTestRunner::class)
class MyRecipesManagerImplTest {

    /**
     * Server, database and listener all log here, so the final assert also checks their relative
     * order.
     */
    private val calls = mutableListOf<String>()

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Test
    fun aMarkedRecipeIsPostedThenFlagged() {
        val manager = MyRecipesManagerImpl()
        val fields = mapOf(
            "connectionManager" to proxy<ConnectionManager> { _, args ->
                val task = args!![0] as ConnectionTask
                // The task's HTTP entity is read to text, giving the XML the manager sent for the
                // task's action.
                calls += "${task.action} ${task.httpEntity.content.reader().readText()}"
                // The proxy answers status 201 for the task's own action.
                Response(task.action, null, 201, "")
            },
            "recipeDao" to proxy<RecipeDao> { name, args -> calls += "$name ${args!!.joinToString(",")}"; null },
        )
        fields.forEach { (name, value) ->
            MyRecipesManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(manager, value)
        }
        // Only receivedMarkRecipe is logged, with its second and third arguments; other callbacks
        // return null unlogged.
        val listener = proxy<RecipeListener> { name, args -> if (name == "receivedMarkRecipe") calls += "$name ${args!![1]} ${args[2]}"; null }
        NotificationCenter.defaultCenter().registerForRecipeNotifications(listener)
        // Background work now runs inline, but results the task posts to the main looper still
        // wait for the idle() below.
        ShadowPausedAsyncTask.overrideExecutor(Executor { it.run() })

        manager.markRecipe(Recipe().apply { recipeID = "r1" }, true)
        shadowOf(Looper.getMainLooper()).idle()

        // The expected log holds the MARK_FAVOURITE_RECIPES action with an XML recipe element for
        // r1, then mark with 0, r1 and 1, then the listener given true and a null third argument.
        assertEquals(listOf("${ConnectionTaskAction.MARK_FAVOURITE_RECIPES} <?xml version=\"1.0\" encoding=\"UTF-8\"?><recipe id=\"r1\"/>",
            "mark 0,r1,1", "receivedMarkRecipe true null"), calls)
    }
}
