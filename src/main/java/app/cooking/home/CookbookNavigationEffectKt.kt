/*
 * Collects the overview view model's one-off events while the composable is in composition and
 * turns each one into navigation. An event may add a child fragment through the navigator, start
 * an activity from the intent factory, open the loyalty web page through a result launcher, show a
 * bottom sheet, or show a snackbar. Every composition local and parameter that the handlers use is
 * a key of the single LaunchedEffect. A change to any of them cancels the collection and starts a
 * new one that sees the fresh values.
 */
package app.cooking.home

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import app.addoptions.AddOptionsBottomSheetRowData
import app.analytics.events4.ItemSelectionEvent
import debitcard.settings.bottomsheet.DebitCardBottomSheetFragment
import app.cookbook.CookbookFragment
import app.cookbook2.CookbookCategoryOverviewArgs
import providers.ActivityIntentFactoryProvider as LocalActivityIntentFactory
import providers.FragmentFactoryProvider as LocalFragmentFactory
import app.design.utils.ScrollConfigLocal as LocalActivity
import app.design.utils.ViewConfigLocal as LocalFragmentManager
import app.design.utils.ClipboardLocal as LocalNavigator
import app.models.RecipeBuilderNavigationArgs
import web.WebActivityLauncher
import cookbook.view2.CookbookEvent
import app.cookbook.overview.CookbookOverviewViewModel
import app.web.WebPage
import app.search5.RecipeSearchType
import app.ui.animation.NotificationSnackbar

@Composable
fun CookbookNavigationEffect(
    viewModel: CookbookOverviewViewModel,
    onNavigateToCookingOverview: () -> Unit,
    fragmentViewProvider: () -> View
) {
    // The callback is remembered per view model, so recomposition keeps the same instance. Type 0
    // drops the ActivityResult and calls onActivityResult.
    val loyaltyLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(viewModel) { CookbookEffectLambda(viewModel, 0) }
    )

    val activity = LocalActivity.current
    val fragmentManager = LocalFragmentManager.current
    val fragmentFactory = LocalFragmentFactory.current
    val activityIntentFactory = LocalActivityIntentFactory.current
    val navigator = LocalNavigator.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The string is read here because stringResource is composable and cannot run inside the
    // coroutine. As a key, a changed text restarts the effect.
    val retake = stringResource(R.string.retake)

    LaunchedEffect(
        activity, activityIntentFactory, navigator, lifecycleOwner, onNavigateToCookingOverview,
        fragmentManager, fragmentFactory, loyaltyLauncher, viewModel, retake
    ) {
        // Events are handled one at a time, in order. A handler that uses return@collect ends only
        // the current event, and collection goes on.
        viewModel.events.collect { event ->
            when (event) {
                is CookbookEvent.FavoriteRecipeSearch -> {
                    // the favourites search (its add-to-cart follows the search's own variation)
                    navigator?.onChildFragmentAdded(
                        fragmentFactory.favoriteRecipesSearch(true)
                    )
                }

                is CookbookEvent.CreateProfile -> {
                    // The activity is started directly, not through a result launcher, so nothing
                    // reports back to the view model.
                    activity.startActivity(
                        activityIntentFactory.createFlaggedIntent(null, null)
                    )
                }

                is CookbookEvent.Login -> {
                    activity.startActivity(
                        activityIntentFactory.createLoginIntent()
                    )
                }

                is CookbookEvent.SeldeNexNotification, CookbookEvent.OpenLoyaltyPrompt -> {
                    // The activate-loyalty prompt sheet (loyalty2.ActivateLoyaltyFragment) stands
                    // nowhere: its confirmed path (LoyaltyResultListener's) opens the loyalty page.
                    val intentBuilder = WebActivityLauncher.Factory.forRegistration(activity, WebPage.ENABLE_LOYALTY)
                    // The setting is made on the builder before createIntent produces the intent
                    // that is launched next.
                    intentBuilder.enableFederatedLoginWithoutHistory()
                    // The intent goes through loyaltyLauncher, so when the page returns,
                    // CookbookEffectLambda type 0 calls viewModel.onActivityResult.
                    loyaltyLauncher.launch(intentBuilder.createIntent())
                }

                is CookbookEvent.OpenAddOptionsDialog -> {
                    val viewData = event.viewData
                    // If there is no fragment manager, no listener is registered and no sheet is
                    // shown for this event.
                    val sheetManager = fragmentManager ?: return@collect
                    // (BottomSheetListener kind 1, a merged class still out, built in place: the
                    // sheet's chosen row under "bottom_sheet_result".)
                    val onRowSelected = { selected: AddOptionsBottomSheetRowData ->
                                viewModel.eventTracker.track(ItemSelectionEvent(selected))
                                when (selected) {
                                    // ROW_THREE sends no event. It clears newCategoryName and
                                    // raises the loading flag in the view model. Every selected
                                    // row, including ones that match no branch, is tracked before
                                    // the when.
                                    AddOptionsBottomSheetRowData.ROW_THREE -> {
                                        viewModel.newCategoryName.value = ""
                                        viewModel.loading.value = true
                                    }
                                    // These rows hand navigateTo the same CookbookEvent types that
                                    // this when handles further down.
                                    AddOptionsBottomSheetRowData.ROW_TWO -> viewModel.navigateTo(CookbookEvent.OpenAddExternalRecipe)
                                    AddOptionsBottomSheetRowData.ROW_ONE -> viewModel.navigateTo(CookbookEvent.OpenAddUserRecipe)
                                    AddOptionsBottomSheetRowData.ROW_FOUR -> viewModel.navigateTo(CookbookEvent.OpenDorsaTor)
                                    else -> {}
                                }
                            }
                    // The listener is registered before the sheet is shown, so the result has a
                    // receiver. Because it is tied to lifecycleOwner, a later registration under
                    // the same request key replaces it. A result without a parcelable row is
                    // ignored.
                    sheetManager.setFragmentResultListener(
                        "bottom_sheet_request_key",
                        lifecycleOwner,
                        FragmentResultListener { _, result ->
                            result.getParcelable<AddOptionsBottomSheetRowData>("bottom_sheet_result")?.let(onRowSelected)
                        }
                    )
                    // showNow commits at once, so the sheet is attached before the next event is
                    // handled. It reads its view data under bottom_sheet_view_data_key.
                    DebitCardBottomSheetFragment().apply {
                        arguments = bundleOf("bottom_sheet_view_data_key" to viewData)
                    }.showNow(sheetManager, "bottom_sheet_fragment_key")
                }

                // The recipe builder: a website's recipe starts on the recipe scraper, an own recipe on the builder page.
                is CookbookEvent.OpenAddExternalRecipe -> {
                    activity.startActivity(activityIntentFactory.createRecipeBuilderIntent(RecipeBuilderNavigationArgs()))
                }

                is CookbookEvent.OpenAddUserRecipe -> {
                    // The only difference from the external-recipe intent is openBuilder = true.
                    activity.startActivity(activityIntentFactory.createRecipeBuilderIntent(RecipeBuilderNavigationArgs(openBuilder = true)))
                }

                // (Not offered: the sheet the overview opens lists no such row.)
                is CookbookEvent.OpenDorsaTor -> Unit

                is CookbookEvent.CreateNewCategoryError -> {
                    // fragmentViewProvider is called only when an error event arrives, so the view
                    // is fetched at that moment and not captured at composition. The snackbar
                    // shows the retake text with the ic_x icon.
                    NotificationSnackbar.factory.makeWithDuration(
                        fragmentViewProvider(), retake,
                        R.drawable.ic_x, 0,
                    )
                }

                is CookbookEvent.CookbookCategoryOverview -> {
                    // The category's id travels in the args. The recently-shopped branch builds
                    // the same args with a different search type and a null id.
                    val args = CookbookCategoryOverviewArgs(
                        RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_CATEGORY_OVERVIEW, event.id
                    )
                    // Because of the safe call, a null navigator means the fragment and its
                    // arguments are never built and the event is dropped.
                    navigator?.onChildFragmentAdded(
                        CookbookFragment().apply {
                            // The fragment reads its args under the cookbookCategoryOverviewArgs
                            // key, so this string must match the one the fragment uses.
                            arguments = Bundle().apply { putParcelable("cookbookCategoryOverviewArgs", args) }
                        }
                    )
                }

                is CookbookEvent.CookbookRecentlyShoppedOverview -> {
                    val args = CookbookCategoryOverviewArgs(
                        RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_RECENTLY_SHOPPED_OVERVIEW, null
                    )
                    // As above, nothing is built when navigator is null.
                    navigator?.onChildFragmentAdded(
                        CookbookFragment().apply {
                            arguments = Bundle().apply { putParcelable("cookbookCategoryOverviewArgs", args) }
                        }
                    )
                }
            }
        }
    }
}
