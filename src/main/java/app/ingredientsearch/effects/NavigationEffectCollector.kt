package app.ingredientsearch.effects

import android.os.Bundle
import app.fragment.insets.FragmentInsetsListener
import app.hilt.fragment3.RecipeSearchFragment
import app.ingredientsearch.IngredientSearchAction
import app.models.RecipeSearchArgs
import navigation.FragmentNavigator as FragmentFactory
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each search action into a fragment pushed as a child through the insets listener.
 */
class NavigationEffectCollector(
    private val topBarTitle: String,
    private val navigationController: FragmentInsetsListener,
    private val fragmentFactory: FragmentFactory
) : FlowCollector<IngredientSearchAction> {
    override suspend fun emit(value: IngredientSearchAction) {
        when (value) {
            is IngredientSearchAction.RecipeSearch -> {
                val ingredients = value.ingredients
                val recipeSearchArgs = RecipeSearchArgs(
                    initialFilters = mapOf("hoofdgerecht" to listOf("hoofdgerecht")),
                    ingredients = ingredients,
                    topBarTitle = topBarTitle,
                )
                val fragment = RecipeSearchFragment()
                val args = Bundle()
                // The key must match the one RecipeSearchFragment reads its arguments under.
                args.putParcelable(
                    "recipeSearchArgs",
                    recipeSearchArgs,
                )
                fragment.arguments = args
                // The fragment is only added after its arguments are set.
                navigationController.onChildFragmentAdded(fragment)
            }

            IngredientSearchAction.OpenScanAndCook -> {
                navigationController.onChildFragmentAdded(
                    fragmentFactory.createScanAndCookFragment(),
                )
            }
        }
    }
}
