package app.dispatch

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.advertisement3.CachedInstanceHolder
import app.cooking.overview.CookingOverviewViewModel
import app.design.utils.ClipboardLocal
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.home.Destination
import app.mapping3.formatWebShopItemId
import app.compose2.ComponentHolder
import model.convert.toApiAction
import web.WebActivityLauncher

/**
 * Collects navigation events from the view model and turns each one into a fragment, activity,
 * sheet or custom-tab launch. Collection is tied to this composition, so events emitted while it
 * is not composed are not handled here.
 */
@Composable
fun HandleCookingOverviewNavigationEffect(viewModel: CookingOverviewViewModel) {
    // Each launcher reports its activity result back to the view model through its own callback
    // object. All three are registered during composition, as rememberLauncherForActivityResult
    // requires.
    val launcherLogin = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActionCallback(viewModel, 0)
    )
    val launcherClose = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActionHandler(viewModel, 0)
    )
    // The week menu preference item and the week menu preferences screen share this launcher, so
    // both results reach the same handler.
    val launcherCancel = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultHandler(viewModel, 0)
    )
    // These composition locals are read here, outside the effect, because locals cannot be read
    // inside the LaunchedEffect coroutine.
    val fragmentInsetsListener = ClipboardLocal.current
    val fragmentHostActivity = ScrollConfigLocal.current
    val fragmentManager = ViewConfigLocal.current
    val intentFactory = ActivityIntentFactoryProvider.current
    val fragmentFactory = FragmentFactoryProvider.current
    val advertisementClickHandler = CachedInstanceHolder.sharedInstance.current
    val chromeCustomTabsLauncher = ComponentHolder.adapter.current

    // Keyed on the view model, so a new view model cancels the old collection and starts a new
    // one.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { destination ->
            when (destination) {
                // Passing null as the options argument starts the activity with no launch options.
                Destination.Login -> launcherLogin.launch(intentFactory.createSearchIntent(null), null)
                Destination.Close -> launcherClose.launch(intentFactory.createProfileIntent(), null)

                is Destination.RecipeDetails2 -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createRecipeDetailsFragment(destination.recipeArgs)
                )

                is Destination.Dismiss -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createDismissFragment(null)
                )

                // Home, Back, Login, Close and WeekMenuPreferences are compared by equality with
                // no "is" check, so they are singletons. The other branches read fields from the
                // destination.
                Destination.Home -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createHomeFragment()
                )

                is Destination.OpenMagazine -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createMagazineFragment(destination.url)
                )

                is Destination.GarteVik -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createGarteVikFragment(destination.taxonomyId, null)
                )

                is Destination.ProductDetails2 -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createProductDetails2Fragment(destination.product, null)
                )

                is Destination.RecipeMmiAdvertisement -> advertisementClickHandler.onAdvertisementClick(
                    destination.advertisement,
                    fragmentHostActivity
                )

                is Destination.WeekMenuPreferenceItem -> launcherCancel.launch(
                    intentFactory.createPathIntent(destination.url),
                    null
                )

                // Nothing from the destination is passed, so only the result of this launch tells
                // the view model what changed.
                Destination.WeekMenuPreferences -> launcherCancel.launch(
                    intentFactory.createWeekMenuPreferencesIntent(),
                    null
                )

                is Destination.InAppLink -> (fragmentHostActivity as? InAppLinkNavigator)?.openInAppLink(
                    destination.url,
                    addToHistory = false
                )

                is Destination.ChooseAlternativeProduct -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createAlternativeProductFragment(destination.product)
                )

                // Back is handled by adding a child fragment, not by popping the back stack.
                Destination.Back -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createBackFragment()
                )

                is Destination.RecipeSearch -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createRecipeSearchFragment(destination.recipeSearchArgs)
                )

                is Destination.ProductAlvoVan -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createProductAlvoVanFragment(
                        destination.product.id,
                        formatWebShopItemId(destination.product.webShopId)
                    )
                )

                is Destination.BubbleCollection -> fragmentHostActivity.startActivity(
                    intentFactory.createIndexedIntent(
                        destination.id,
                        destination.bubbleTitle,
                        destination.bubblesOrder
                    )
                )

                is Destination.ActivityScreen -> fragmentHostActivity.startActivity(
                    intentFactory.createScreenIntent(destination.screenId)
                )

                // The sheets below are only shown when no sheet with the same tag is present yet
                is Destination.RecipeFavorite -> {
                    // If a fragment with this tag already exists, the let block returns Unit,
                    // which is not null. The elvis branch is then skipped and no second sheet is
                    // shown. The same tag is passed to show, so the next check can find this
                    // sheet.
                    fragmentManager.findFragmentByTag("favorites_fragment_tag")?.let {
                        return@let
                    } ?: fragmentFactory.createRecipeFavoritesFragment(
                        destination.recipeId,
                        destination.recipeAuthor.toApiAction(),
                        destination.screenSource
                    ).show(fragmentManager, "favorites_fragment_tag")
                }

                is Destination.TelteLioBottomSheet -> {
                    // This uses the same duplicate guard as the favorites sheet. Only the first
                    // event shows the sheet until it is removed.
                    fragmentManager.findFragmentByTag("specify_ingredients_fragment_tag")?.let {
                        return@let
                    } ?: run {
                        // Passing a null screen source means this sheet is not credited to any
                        // source screen.
                        fragmentFactory.createTelteLioFragment(
                            recipeId = destination.recipeId,
                            servingSize = destination.servingSize,
                            recipeIngredients = destination.ingredients,
                            boostedProductId = destination.boostedProductId,
                            screenSource = null
                        ).show(fragmentManager, "specify_ingredients_fragment_tag")
                    }
                }

                is Destination.WebView2 -> chromeCustomTabsLauncher.openInCustomTab(
                    fragmentHostActivity,
                    destination.url
                )

                is Destination.WebFlow2 -> fragmentHostActivity.startActivity(
                    WebActivityLauncher.Factory.forRegistration(
                        context = fragmentHostActivity,
                        type = destination.type
                    ).createIntent()
                )
            }
        }
    }
}
