package app.feature.recipesearch

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.advertisement3.AdvertisementClickHandler
import app.favorites.toFavoriteItems
import app.fragment.insets.FragmentInsetsListener
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.order.ui.ToggleableSection
import app.recipe.navigation.toFragmentArguments
import app.search6.SearchEffect
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps SearchEffect values from the state source onto activity launches, fragment navigation and
 * dialogs.
 */
class NavigationEffectCollector(
    private val stateSource: ToggleableSection,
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
     * Suspends for as long as navigationEffects keeps emitting; cancelling the calling coroutine
     * stops the handling.
     */
    suspend fun collect() {
        stateSource.navigationEffects.collect(collector)
    }

    private class NavigationEventCollector(
        private val intentFactory: IntentFactory,
        private val activity: FragmentActivity,
        private val fragmentManager: FragmentManager,
        private val fragmentFactory: FragmentFactory,
        private val navigationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        private val errorHandler: AdvertisementClickHandler,
        private val navigationController: FragmentInsetsListener,
    ) : FlowCollector<SearchEffect> {
        override suspend fun emit(value: SearchEffect) {
            when (value) {
                is SearchEffect.ItemsAddedToCart -> {
                    // ItemsAddedToCart passes its advertisement to the click handler together with
                    // the activity.
                    errorHandler.onAdvertisementClick(value.advertisement, activity)
                }
                SearchEffect.LaunchActivity -> {
                    // The result of this launch goes back through navigationLauncher's own
                    // callback, not through this collector.
                    val intent = intentFactory.createResultIntent(null)
                    navigationLauncher.launch(intent)
                }
                is SearchEffect.OpenFavorites -> {
                    // Only one favorites sheet at a time
                    if (fragmentManager.findFragmentByTag("favorites_fragment_tag") == null) {
                        // The same tag is used for the lookup and for show(), so a second
                        // OpenFavorites while the sheet exists does nothing.
                        fragmentFactory.createFavoritesBottomSheet(value.id, toFavoriteItems(value.items), value.source)
                            .show(fragmentManager, "favorites_fragment_tag")
                    }
                }
                is SearchEffect.NavigateToDestination -> {
                    navigationController.navigateTo(
                        fragmentFactory.createDestinationFragment(toFragmentArguments(value.route), null)
                    )
                }
                SearchEffect.OpenSearchHome -> {
                    navigationController.navigateTo(fragmentFactory.createSearchHomeFragment())
                }
                is SearchEffect.SpecifyIngredients -> {
                    // Tag check as for favorites: repeated SpecifyIngredients effects open at most
                    // one dialog.
                    if (fragmentManager.findFragmentByTag("specify_ingredients_fragment_tag") == null) {
                        fragmentFactory.createSpecifyIngredientsDialog(
                            value.recipeId,
                            value.servings,
                            value.ingredients,
                            value.selectedIngredients,
                            null,
                        ).show(fragmentManager, "specify_ingredients_fragment_tag")
                    }
                }
            }
        }
    }
}
