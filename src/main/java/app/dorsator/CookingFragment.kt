/*
 * Hosts the scan-and-cook flow and turns a recipe search event into a child recipe search screen
 * built through the navigator. Both navigator fields are lateinit, so they must be assigned before
 * onRoute runs, or reading them throws.
 */
package app.dorsator

import com.eldevex.albertheijn.R

import app.fragment.insets.FragmentInsetsListener
import app.flow2.Route
import app.norvotra.AppEvent
import app.models.RecipeSearchArgs
import navigation.FragmentNavigator

class CookingFragment : RecipeFlowFragment() {
    lateinit var fragmentFactory: FragmentNavigator
    lateinit var navigationController: FragmentInsetsListener

    override val flowType: Route
        get() = Route.SCAN_AND_COOK

    /**
     * Only RecipeSearch is handled, and every other event is ignored. The search carries the
     * event's ingredients, a title from resources and one preset filter.
     */
    override fun onRoute(route: AppEvent) {
        when (route) {
            is AppEvent.RecipeSearch -> navigationController.onChildFragmentAdded(
                fragmentFactory.recipeSearchWithArgs(
                    RecipeSearchArgs(
                        topBarTitle = getString(R.string.title_search_recipe),
                        ingredients = route.ingredients,
                        initialFilters = mapOf("hoofdgerecht" to listOf(
                            "hoofdgerecht")),
                    )
                )
            )
            else -> {}
        }
    }
}
