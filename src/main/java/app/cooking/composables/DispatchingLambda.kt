/*
 * Wraps one target object and, when invoked, runs the branch picked by kind: image lists from up
 * to four recipes, a retry callback fired with RetryClickEvent, or a WorkManager Configuration
 * built from the application's worker factory.
 */
package app.cooking.composables

import androidx.work.Configuration
import app.recipe2.RecipeModelViewData
import ui.event.RetryClickEvent
import kotlin.collections.take
import kotlin.collections.map
import nl.ah.appie.app.AppieApplication

// Shared body of several small lambdas; [kind] selects which one runs against [target].
class DispatchingLambda(val target: Any, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as List<RecipeModelViewData>
                list.take(4).map { it.images }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (@ParameterName(name = "event") RetryClickEvent) -> Unit
                callback(RetryClickEvent)
            }
            else -> {
                val workerFactory = (target as AppieApplication).workerFactory
                Configuration.Builder().setWorkerFactory(workerFactory).build()
            }
        }
    }
}
