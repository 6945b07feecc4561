/*
 * Flushes the product, recipe, message and other impression trackers whenever the whole app
 * process is paused. The task registers one lifecycle observer on the process lifecycle owner and
 * completes right away. The pause callback then calls onChanged on all four trackers, in a fixed
 * order.
 */
package nl.ah.appie.app.startup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import app.impressions.ImpressionListProvider
import app.bramefen.ListImpressionGrouper
import app.recipe.impression.RecipeImpressionEventSource
import app.startup.StartupTask
import zalbebex.tracking.ImpressionEventMapper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FlushImpressionsTask(
        private val productImpressionTracker: ListImpressionGrouper,
        private val recipeImpressionTracker: RecipeImpressionEventSource,
        private val messageImpressionTracker: ImpressionListProvider,
        private val zalbeBexImpressionTracker: ImpressionEventMapper
) : StartupTask() {

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            productImpressionTracker.onChanged()
            recipeImpressionTracker.onChanged()
            messageImpressionTracker.onChanged()
            zalbeBexImpressionTracker.onChanged()
        }
    }

    override fun run() {
        // Adding a lifecycle observer has to happen on the main thread. This launch uses the
        // coroutine context below, which runs on the main dispatcher.
        launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }
        complete()
    }

    /**
     * The supervisor job keeps a failing child coroutine from cancelling this scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main
}
