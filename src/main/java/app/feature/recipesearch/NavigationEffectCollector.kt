package app.feature.recipesearch

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.advertisement3.AdvertisementClickHandler
import androidx.fragment.app.DialogFragment
import app.fragment.insets.FragmentInsetsListener
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.hilt.fragment3.CookbookViewModel
import app.hilt.fragment3.SearchDestination
import app.recipe2.mapToRecipeCard
import model.convert.toApiAction
import navargs.SelectedIngredient
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the view model's SearchDestination values onto activity launches, fragment navigation and
 * dialogs.
 */
class NavigationEffectCollector(
    private val stateSource: CookbookViewModel,
    private val activityIntentFactory: IntentFactory,
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val fragmentFactory: FragmentFactory,
    private val navigationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val errorHandler: AdvertisementClickHandler,
    private val navigationController: FragmentInsetsListener,
) {
    /**
     * Built once per instance and reused for every effect, so collect() creates no collector per
     * emission.
     */
    private val collector = NavigationEventCollector(
        activityIntentFactory,
        activity,
        fragmentManager,
        fragmentFactory,
        navigationLauncher,
        errorHandler,
        navigationController,
    )

    /**
     * Suspends for as long as the navigation keeps emitting; cancelling the calling coroutine
     * stops the handling.
     */
    suspend fun collect() {
        stateSource.navigation.collect(collector)
    }

    private class NavigationEventCollector(
        private val intentFactory: IntentFactory,
        private val activity: FragmentActivity,
        private val fragmentManager: FragmentManager,
        private val fragmentFactory: FragmentFactory,
        private val navigationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        private val errorHandler: AdvertisementClickHandler,
        private val navigationController: FragmentInsetsListener,
    ) : FlowCollector<SearchDestination> {
        override suspend fun emit(value: SearchDestination) {
            when (value) {
                is SearchDestination.Advertisement -> {
                    // The advertisement goes to the click handler together with the activity.
                    errorHandler.onAdvertisementClick(value.advertisement, activity)
                }
                SearchDestination.Login -> {
                    // The result of this launch goes back through navigationLauncher's own
                    // callback, not through this collector.
                    navigationLauncher.launch(intentFactory.createLoginIntent())
                }
                is SearchDestination.FavorizeBottomSheet -> {
                    // Only one favorites sheet at a time
                    if (fragmentManager.findFragmentByTag("favorites_fragment_tag") == null) {
                        // The same tag is used for the lookup and for show(), so a second
                        // sheet request while the sheet exists does nothing.
                        (fragmentFactory.favoriteRecipes(value.recipeId, value.recipeAuthor.toApiAction(), value.source) as DialogFragment)
                            .show(fragmentManager, "favorites_fragment_tag")
                    }
                }
                is SearchDestination.RecipeDetails -> {
                    navigationController.onChildFragmentAdded(fragmentFactory.recipeDetails(value.recipe.mapToRecipeCard(), SEARCH_SOURCE))
                }
                SearchDestination.IngredientSearch -> {
                    navigationController.onChildFragmentAdded(fragmentFactory.createIngredientSearchFragment())
                }
                is SearchDestination.TelteLioBottomSheet -> {
                    // Tag check as for favorites: repeated requests open at most one sheet.
                    if (fragmentManager.findFragmentByTag("specify_ingredients_fragment_tag") == null) {
                        val ingredients = fragmentFactory.ingredients(
                            value.recipeId,
                            value.servingSize,
                            value.ingredients.map { SelectedIngredient(SelectedIngredient.Ingredient(it.ingredient.product?.webshopId)) },
                            value.boostedProductId,
                            SEARCH_SOURCE,
                        )
                        // A page (not a sheet) goes onto the tab through the insets listener.
                        if (ingredients is DialogFragment) ingredients.show(fragmentManager, "specify_ingredients_fragment_tag")
                        else navigationController.onChildFragmentAdded(ingredients)
                    }
                }
                SearchDestination.Empty -> Unit
            }
        }
    }

    private companion object {
        const val SEARCH_SOURCE = "recipe search"
    }
}
