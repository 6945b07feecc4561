/*
 * Each page gets its own Hilt view model, scoped to that page's back stack entry, and the screen
 * renders that model's UI state and top bar and sends its UI events back to it. The screen's
 * navigation requests go to navigate, which pops or pushes pages on the graph, starts other
 * activities, or shows favourites sheets through the intent and fragment factories read from
 * composition locals. The composition's context must be an Activity, and the favourites sheets
 * need a FragmentActivity for its support fragment manager.
 */
package title

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation8.IntentFactory
import app.product.details.ProductDetailsAction
import app.ui.message.DefaultProductDetailsScreen
import com.eldevex.albertheijn.R
import logging.Logger
import navargs.ProductDetailMode
import nl.ah.appie.product.details.ui.view.ProductDetailsNavType
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity
import productdetails.presentation.ProductDetailsViewModelV2
import providers.ActivityIntentFactoryProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.models.RecipeSource
import app.web.WebPage
import model.convert.toApiAction
import navigation.FragmentNavigator
import providers.FragmentFactoryProvider
import web.WebActivityLauncher

/**
 * The product page activity's navigation graph, started at [startDestination] (a product details route of
 * [ProductDetailsNavType]): each product page is a destination whose view model reads its route's arguments; another
 * product's page is pushed on the graph, back leaves it (the activity when it was the first).
 */
@Composable
fun ProductDetailsTitle(startDestination: String) {
    // Remembered across recompositions, so NavHost and navigate share one back stack that survives
    // redraws.
    val navController = rememberNavController()
    // The cast throws a ClassCastException when the composition is hosted outside an Activity.
    val activity = LocalContext.current as Activity
    // Both factories are read here because navigate is not composable; it takes them as arguments.
    val intentFactory = ActivityIntentFactoryProvider.current
    val fragmentFactory = FragmentFactoryProvider.current
    NavHost(navController = navController, startDestination = startDestination) {
        // hiltViewModel(entry) gives each pushed page its own view model, so the pages on the
        // stack keep separate state.
        ProductDetailsNavType.PRODUCT_DETAILS_ARGS_TYPE.addToGraph(this) { entry ->
            val viewModel: ProductDetailsViewModelV2 = hiltViewModel(entry)
            // Both flows are collected only while the lifecycle is at least STARTED.
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            val topBar by viewModel.viewState().collectAsStateWithLifecycle()
            // The callbacks are remembered per view model and nav controller, so the screen gets
            // the same lambdas across recompositions.
            DefaultProductDetailsScreen(
                state = state,
                topBarViewData = topBar,
                onUIEventSent = remember(viewModel) { { event -> viewModel.handleEvent(event) } },
                effects = viewModel.events,
                onNavigationRequested = remember(navController) { { action -> navigate(action, navController, activity, intentFactory, fragmentFactory) } },
            )
        }
    }
}

/** The page's navigation actions in the activity: other pages on the graph, the other screens by their intents. */
private fun navigate(action: ProductDetailsAction, navController: NavHostController, activity: Activity, intentFactory: IntentFactory, fragmentFactory: FragmentNavigator) {
    when (action) {
        // Back and close both pop one page. popBackStack returns false when nothing can be popped,
        // for example when the start page is the only one open, and then the activity finishes.
        ProductDetailsAction.NavigateBack, ProductDetailsAction.CloseModal ->
            if (!navController.popBackStack()) activity.finish()
        is ProductDetailsAction.ProductDetails -> navController.navigate(
            ProductDetailsNavType.PRODUCT_DETAILS_ARGS_TYPE.buildRoute(
                ProductDetailsNavType.ProductDetailsArgs(action.product.webshopId, action.productDetailMode == ProductDetailMode.CHOOSE_PRODUCT)
            )
        )
        is ProductDetailsAction.ChooseAlternativeProduct -> activity.startActivity(
            ChooseAlternativeProductActivity.createIntent(activity, action.product, consistentCtaVariationGroupId = null)
        )
        is ProductDetailsAction.ProductAlternatives -> activity.startActivity(
            ChooseAlternativeProductActivity.createIntent(activity, action.product, searchArgs = action.searchArgs, consistentCtaVariationGroupId = null)
        )
        is ProductDetailsAction.RecipeDetails -> activity.startActivity(intentFactory.createIdIntent(action.recipe.id))
        ProductDetailsAction.Login -> activity.startActivity(intentFactory.createLoginIntent())
        is ProductDetailsAction.ShareProduct -> {
            // Fills the share text resource with the product title, the site base URL and the
            // webshop id, in that order.
            val text = activity.getString(R.string.share_text_product, action.productTitle, action.websiteBaseUrl, action.webshopId)
            // The chooser has no title and lets the user pick the app that sends the plain text.
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
        }
        ProductDetailsAction.Nutriscore -> activity.startActivity(
            WebActivityLauncher.Factory.forRegistration(activity, WebPage.NUTRISCORE_INFO_PAGE).createIntent()
        )
        is ProductDetailsAction.AddProductToFavorites -> fragmentFactory.createFavoriteGroupProductBottomSheet(action.webShopId, true)
            .show((activity as FragmentActivity).supportFragmentManager, "FavoriteGroupProductBottomSheetFragment")
        is ProductDetailsAction.AddRecipeToFavorites -> (fragmentFactory.favoriteRecipes(
            action.recipe.id, action.recipe.author.toApiAction(), RecipeSource.PRODUCT_DETAILS_PAGE
        ) as DialogFragment).show((activity as FragmentActivity).supportFragmentManager, "DIALOG_ADD_TAG")
        // The other actions open sheets and pages the product page's version of the tree does not hold (as the
        // product page fragment's handler).
        else -> Logger.log("Product page action not handled: $action")
    }
}
