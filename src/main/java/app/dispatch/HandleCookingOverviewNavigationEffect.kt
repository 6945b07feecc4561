package app.dispatch

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.DialogFragment
import app.advertisement3.CachedInstanceHolder
import app.compose2.ChromeCustomTabsLauncher
import app.cooking.overview.CookingOverviewViewModel
import app.design.utils.ClipboardLocal
import app.design.utils.ScrollConfigLocal
import app.design.utils.ViewConfigLocal
import app.home.Destination
import app.ui.hilt2.WeekMenuFragment
import bonus6.AlvoVanIdentifier
import model.convert.toApiAction
import navargs.ProductDetailMode
import navargs.SelectedIngredient
import providers.ActivityIntentFactoryProvider
import providers.FragmentFactoryProvider
import web.WebActivityLauncher

/**
 * Collects navigation events from the view model and turns each one into a fragment, activity,
 * sheet or custom-tab launch. Collection is tied to this composition, so events emitted while it
 * is not composed are not handled here.
 */
@Composable
internal fun HandleCookingOverviewNavigationEffect(viewModel: CookingOverviewViewModel) {
    // Each launcher reports its activity result back to the view model through its own callback
    // object. All three are registered during composition, as rememberLauncherForActivityResult
    // requires.
    // (Kind 0 of the merged ActionCallback/ActionHandler/ResultHandler, in place: a signed-in result
    // reopens the recipe the member tapped before signing in.)
    val launcherLogin = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        viewModel::onLoginResult
    )
    val launcherClose = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        viewModel::onLoginResult
    )
    // The week menu preference item's page reports its result here (the preferences screen itself
    // opens on the tab, see below).
    val launcherCancel = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        viewModel::onWeekMenuPreferencesResult
    )
    // These composition locals are read here, outside the effect, because locals cannot be read
    // inside the LaunchedEffect coroutine.
    val fragmentInsetsListener = ClipboardLocal.current
    val fragmentHostActivity = ScrollConfigLocal.current
    val fragmentManager = ViewConfigLocal.current
    val intentFactory = ActivityIntentFactoryProvider.current
    val fragmentFactory = FragmentFactoryProvider.current
    val advertisementClickHandler = CachedInstanceHolder.sharedInstance.current

    // Keyed on the view model, so a new view model cancels the old collection and starts a new
    // one.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { destination ->
            when (destination) {
                // Passing null as the options argument starts the activity with no launch options.
                Destination.Login -> launcherLogin.launch(intentFactory.createLoginIntent(), null)
                Destination.Close -> launcherClose.launch(intentFactory.createProfileIntent(), null)

                is Destination.RecipeDetails2 -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createRecipeDetailsFragment(destination.recipeArgs)
                )

                // The week menu lane's page (posted by its lane, which waits on the hard-coded lanes): the week menu
                // screen, as NavigationStackHandler shows it.
                is Destination.Dismiss -> fragmentInsetsListener.onChildFragmentAdded(
                    WeekMenuFragment()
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
                    destination.advertisementModel,
                    fragmentHostActivity
                )

                is Destination.WeekMenuPreferenceItem -> launcherCancel.launch(
                    intentFactory.createPathIntent(destination.url),
                    null
                )

                // The week menu with its preferences, on the tab (the intent factory's week menu intent is
                // the tab screen itself, which would restart it).
                Destination.WeekMenuPreferences -> fragmentInsetsListener?.onChildFragmentAdded(WeekMenuFragment())

                // An in-app link opens its page in the tab (the host has no in-app link navigator).
                is Destination.InAppLink -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.uriPage(Uri.parse(destination.url))
                )

                is Destination.ChooseAlternativeProduct -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createAlternativeProductFragment(destination.product)
                )

                // Back (a week menu recipe chosen) is handled by adding a child fragment, not by popping the back stack.
                Destination.Back -> fragmentInsetsListener.onChildFragmentAdded(
                    WeekMenuFragment()
                )

                is Destination.RecipeSearch -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.createRecipeSearchFragment(destination.data)
                )

                // The product's bonus group (its segment and period), else its page.
                is Destination.ProductAlvoVan -> fragmentInsetsListener.onChildFragmentAdded(
                    destination.product.let { product ->
                        val segmentId = product.bonusSegmentId
                        val periodStart = product.bonusStartDate
                        if (segmentId != null && periodStart != null) {
                            fragmentFactory.alvoVan(AlvoVanIdentifier(segmentId, periodStart, false, ""), null)
                        } else {
                            fragmentFactory.productDetail(product, false, ProductDetailMode.REGULAR, null)
                        }
                    }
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
                        // source screen. The fragment factory's ingredients screen takes the
                        // selected ingredients' products; a page (not a sheet) goes onto the tab.
                        val ingredients = fragmentFactory.ingredients(
                            destination.recipeId,
                            destination.servingSize,
                            destination.ingredients.map { SelectedIngredient(SelectedIngredient.Ingredient(it.ingredient.product?.webshopId)) },
                            destination.boostedProductId,
                            null
                        )
                        if (ingredients is DialogFragment && fragmentManager != null) {
                            ingredients.show(fragmentManager, "specify_ingredients_fragment_tag")
                        } else {
                            fragmentInsetsListener?.onChildFragmentAdded(ingredients)
                        }
                    }
                }

                is Destination.WebView2 -> ChromeCustomTabsLauncher.openInCustomTab(
                    fragmentHostActivity,
                    destination.url
                )

                is Destination.WebFlow2 -> fragmentHostActivity.startActivity(
                    WebActivityLauncher.Factory.forRegistration(
                        context = fragmentHostActivity,
                        type = destination.type
                    ).createIntent()
                )

                // A flex page (ZalbeBex) of the lane's link.
                is Destination.ZalbeBex -> fragmentInsetsListener.onChildFragmentAdded(
                    fragmentFactory.zalbeBex(destination.id)
                )

                // Opened with the week menu preferences target: the preferences, as WeekMenuPreferences.
                Destination.Cancel -> fragmentInsetsListener?.onChildFragmentAdded(WeekMenuFragment())

                // A theme page carries no page to open (its lane's header, which waits on the hard-coded lanes).
                Destination.ThemePage -> Unit
            }
        }
    }
}
