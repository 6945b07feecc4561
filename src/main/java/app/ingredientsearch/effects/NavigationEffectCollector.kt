/*
 * Turns each ingredient search action into a fragment built by the factory and hands that fragment
 * to the insets listener as a child. The collector keeps the title and both collaborators for its
 * whole life and holds no other state.
 */
package app.ingredientsearch.effects

import app.fragment.insets.FragmentInsetsListener
import app.ingredientsearch.IngredientSearchAction
import app.models.RecipeSearchArgs
import navigation.FragmentNavigator as FragmentFactory
import kotlinx.coroutines.flow.FlowCollector

class NavigationEffectCollector(
    private val topBarTitle: String,
    private val navigationController: FragmentInsetsListener,
    private val fragmentFactory: FragmentFactory
) : FlowCollector<IngredientSearchAction> {
    /**
     * Runs once for each event, on the coroutine that collects the flow.
     */
    override suspend fun emit(value: IngredientSearchAction) {
        when (value) {
            is IngredientSearchAction.RecipeSearch -> {
                val ingredients = value.ingredients
                // The initial filter map has one key whose value is a one-element list holding the
                // same string. The ingredients pass through unchanged, and the title comes from
                // the composable.
                val recipeSearchArgs = RecipeSearchArgs(
                    initialFilters = mapOf("hoofdgerecht" to listOf("hoofdgerecht")),
                    ingredients = ingredients,
                    topBarTitle = topBarTitle,
                )
                // The navigator's creator builds RecipeSearchFragment with the args under its key.
                navigationController.onChildFragmentAdded(fragmentFactory.recipeSearchWithArgs(recipeSearchArgs))
            }

            // Compared by equality, with no payload, so a scan-and-cook fragment is added each
            // time this action is emitted.
            IngredientSearchAction.OpenScanAndCook -> {
                navigationController.onChildFragmentAdded(
                    fragmentFactory.createScanAndCookFragment(),
                )
            }
        }
    }
}
