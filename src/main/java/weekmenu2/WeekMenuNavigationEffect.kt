/*
 * Turns each navigation event from the week menu view model into an Android action. The action can
 * be starting an activity for a result, showing a bottom sheet, pushing a fragment onto the tab
 * through the insets listener, opening a web page or triggering a form. WeekMenuNavigationEffect
 * only holds the dependencies. Its run method passes them to a WeekMenuNavigationCollector, which
 * collects delegate.navigationEvents and handles the events one at a time in the order they are
 * emitted.
 */
package weekmenu2

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import model.convert.toApiAction
import navargs.SelectedIngredient
import app.fragment.insets.FragmentInsetsListener
import app.oblanor.triggerEvent
import app.navigation.events.NavigationEvent
import app.navigation.events.NavigationEvent.FavorizeBottomSheet
import app.navigation.events.NavigationEvent.Login
import app.navigation.events.NavigationEvent.OblanorForm
import app.navigation.events.NavigationEvent.RecipeDetails
import app.navigation.events.NavigationEvent.TelteLioBottomSheet
import app.navigation.events.NavigationEvent.WebView
import app.navigation.events.NavigationEvent.WeekMenuPreferences
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import web.WebActivityLauncher
import app.recipe2.mapToRecipeCard
import app.ui.hilt2.WeekMenuViewModel
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import kotlinx.coroutines.flow.FlowCollector

/**
 * These tags let the checks below find a sheet that is already showing, so a repeated event does
 * not open a second copy.
 */
private const val FAVORITES_FRAGMENT_TAG = "favorites_fragment_tag"
private const val SPECIFY_INGREDIENTS_FRAGMENT_TAG = "specify_ingredients_fragment_tag"
/**
 * Source label passed to both the ingredients sheet and the recipe details page.
 */
private const val WEEKMENU_SOURCE = "shoppable_recipe - weekmenu"

class WeekMenuNavigationEffect(
    private val delegate: WeekMenuViewModel,
    private val activity: FragmentActivity,
    private val intentFactory: IntentFactory,
    private val fragmentManager: FragmentManager,
    private val fragmentFactory: FragmentFactory,
    private val intentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val secondIntentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val navigationController: FragmentInsetsListener,
    private val oblanor: Oblanor,
) {
    /**
     * Does the per-event work on the collecting coroutine, using the same dependencies that run
     * copies in from the outer class.
     */
    class WeekMenuNavigationCollector(
        private val activity: FragmentActivity,
        private val intentFactory: IntentFactory,
        private val fragmentManager: FragmentManager,
        private val fragmentFactory: FragmentFactory,
        private val intentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        private val secondIntentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        private val navigationController: FragmentInsetsListener,
        private val oblanor: Oblanor,
    ) : FlowCollector<NavigationEvent> {
        override suspend fun emit(value: NavigationEvent) {
            when (value) {
                Login -> {
                    // The result of this launch is delivered to onLoginResult, the callback this
                    // launcher was registered with.
                    intentLauncher.launch(intentFactory.createLoginIntent(), null)
                }
                WeekMenuPreferences -> {
                    // The result goes to onWeekMenuPreferenceResult, the callback this launcher
                    // was registered with.
                    secondIntentLauncher.launch(intentFactory.createWebPreferencesIntent(), null)
                }
                is FavorizeBottomSheet -> {
                    // The event is skipped while a favorites sheet is already attached under this
                    // tag; the cast throws ClassCastException if the navigator returns anything
                    // other than a DialogFragment.
                    if (fragmentManager.findFragmentByTag(FAVORITES_FRAGMENT_TAG) == null) {
                        (fragmentFactory.favoriteRecipes(value.recipeId, value.recipeAuthor.toApiAction(), value.source)
                            as DialogFragment).show(fragmentManager, FAVORITES_FRAGMENT_TAG)
                    }
                }
                is TelteLioBottomSheet -> {
                    if (fragmentManager.findFragmentByTag(SPECIFY_INGREDIENTS_FRAGMENT_TAG) == null) {
                        // Each selected ingredient is reduced to its product's webshopId, which is
                        // null when the ingredient has no product.
                        val ingredients = fragmentFactory.ingredients(value.recipeId, value.servingSize,
                            value.ingredients.map { SelectedIngredient(SelectedIngredient.Ingredient(it.ingredient.product?.webshopId)) },
                            value.boostedProductId, WEEKMENU_SOURCE)
                        // A page (not a sheet) goes onto the tab through the insets listener.
                        if (ingredients is DialogFragment) ingredients.show(fragmentManager, SPECIFY_INGREDIENTS_FRAGMENT_TAG)
                        else navigationController.onChildFragmentAdded(ingredients)
                    }
                }
                is RecipeDetails -> {
                    // The recipe is mapped to a recipe card first, and unlike the sheets, the
                    // details page is pushed without checking for a duplicate.
                    val recipeFragment = fragmentFactory.recipeDetails(value.recipe.mapToRecipeCard(), WEEKMENU_SOURCE)
                    navigationController.onChildFragmentAdded(recipeFragment)
                }
                is WebView -> {
                    val intent = WebActivityLauncher.Factory.forUrl(
                        context = activity,
                        value.url
                    ).createIntent()
                    // Started with startActivity rather than a launcher, so no result comes back
                    // to the view model.
                    activity.startActivity(intent)
                }
                is OblanorForm -> oblanor.triggerEvent(formId = value.formId, value.extras, null)
            }
        }
    }

    /**
     * Returns only when navigationEvents completes or the calling coroutine is cancelled; each
     * call builds a new collector.
     */
    suspend fun run() {
        delegate.navigationEvents.collect(
            WeekMenuNavigationCollector(
                activity = activity,
                intentFactory = intentFactory,
                navigationController = navigationController,
                fragmentManager = fragmentManager,
                fragmentFactory = fragmentFactory,
                intentLauncher = intentLauncher,
                secondIntentLauncher = secondIntentLauncher,
                oblanor = oblanor
            )
        )
    }
}
