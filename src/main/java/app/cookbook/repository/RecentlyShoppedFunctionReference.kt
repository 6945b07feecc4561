/*
 * Runs the recently-shopped fetch on the repository's dispatcher.
 */
package app.cookbook.repository

import app.model.RecipeModel
import kotlinx.coroutines.withContext

class RecentlyShoppedFunctionReference(private val receiver: RecipesRepository) {
    suspend operator fun invoke(products: List<RecipeModel>?) =
        withContext(receiver.dispatcher) {
            // The fetch is launched as a child of this scope, so withContext suspends until it
            // finishes.
            RecentlyShoppedFetchIfNull(receiver, products)(this)
        }
}
