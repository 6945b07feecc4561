/*
 * Starts a background fetch of recently shopped recipes into the repository's cache, but only when
 * no earlier fetch job is still running. The outer invoke launches a coroutine on the default
 * dispatcher and stores its Job in repository.activeJob, so that later calls can see it. That
 * coroutine switches context and checks products; only when products is null does it query
 * GraphQL. The result, or an empty list when the result is null, goes to
 * recentlyShoppedRecipesCache.setRecentlyShopped.
 */
package app.cookbook.repository

import dispatchers.AppDispatchers
import app.graphql3.RecentlyShoppedRecipesQuery
import app.mapping.ProductListFetcher
import app.mapping.ProductListMapper2
import app.model.RecipeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentlyShoppedFetchIfNull(
    private val repository: RecipesRepository,
    private val products: List<RecipeModel>?
) {
    operator fun invoke(scope: CoroutineScope) {
        // A null job (never launched) and a finished or cancelled job both make this true, so a
        // new fetch starts.
        if (repository.activeJob?.isActive != true) {
            repository.activeJob =
                scope.launch(AppDispatchers.defaultDispatcher) {
                    RecentlyShoppedFetchBlock(repository, products)()
                }
        }
    }

    private class RecentlyShoppedFetchBlock(
        private val repository: RecipesRepository,
        private val products: List<RecipeModel>?
    ) {
        suspend operator fun invoke() {
            withContext(app.coroutine.L0_2.b) {
                RecentlyShoppedStoreBlock(repository, products)()
            }
        }

        private class RecentlyShoppedStoreBlock(
            private val repository: RecipesRepository,
            private val products: List<RecipeModel>?
        ) {
            suspend operator fun invoke() {
                // The job has already been launched and recorded by now, so a non-null list still
                // produces a short-lived active job.
                if (products != null) return

                repository.graphQLClient.operationCall(
                    ProductListFetcher(
                        RecentlyShoppedRecipesQuery(), ProductListMapper2(0), false
                    )
                ).value.also {
                    // A null result becomes an empty list, so the cache is updated after every
                    // completed query.
                    repository.recentlyShoppedRecipesCache.setRecentlyShopped(it ?: emptyList())
                }
            }
        }
    } // end class RecentlyShoppedFetchBlock
} // end class RecentlyShoppedFetchIfNull
