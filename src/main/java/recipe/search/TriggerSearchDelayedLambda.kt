/*
 * Suspending action that waits 500 milliseconds, then cancels the delegate's current search and
 * triggers a new one with 0.
 */
package recipe.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TriggerSearchDelayedLambda(
    private val delegate: RecipeSearchDelegate,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)

        delegate.cancelSearch()
        delegate.triggerSearch(0)
    }
}
