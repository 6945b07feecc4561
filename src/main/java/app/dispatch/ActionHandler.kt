/*
 * Runs one of nine behaviours chosen by caseId, covering caseIds 0 to 7 plus a catch-all. Each
 * case casts target and argument to the types it expects. The cases handle recipe activity
 * results, product-detail navigation actions, zoom-gallery events that rewrite the modal screen
 * state, writing a Boolean state, finishing an activity or showing a snackbar on a Unit signal,
 * passing an Intent to a FlutterFragment, and emitting list items from a String. Each caseId must
 * be paired with a matching target and argument, because a mismatch throws ClassCastException only
 * when the callback is invoked.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.core.app.ShareCompat
import androidx.fragment.app.commit
import app.bottomsheet2.BottomSheetFragment
import app.cooking.base.RecipeDetailViewModel
import app.cooking.overview.CookingOverviewViewModel
import app.gifting.ui2.CharacterItemContent
import app.gifting.ui2.IndexedItemInvoker
import app.gifting.ui2.ListIndexLambda
import app.models.RecipeSource
import app.navigation2.FavoritesResultAdapter
import app.navigation2.FragmentResultAdapter
import app.offers2.GiftLinkMapper
import app.product.details.ProductDetailsAction
import app.productimage.pager.PagerMode
import app.productimage.pager.selectedImageIndex
import app.productimage.pager.withSelectedIndex
import app.screens.ProductDetailsFragment
import app.ui.animation.NotificationSnackbar
import app.web.WebPage
import androidx.compose.runtime.internal.ComposableLambdaImpl
import an.LordaZaBottomSheet
import io.flutter.embedding.android.FlutterFragment
import lazylist.ItemListScope
import model.convert.toApiAction
import nl.ah.appie.product.details.ui.view.ProductDetailFragment
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import productdetail.viewdata.ProductDetailModalState
import androidx.compose.runtime.MutableState
import ui.event.GalleryEvent
import web.WebIntentBuilder

/** Single-argument callback that runs one of several actions on [target], selected by [caseId]. */
class ActionHandler(@JvmField val target: Any, @JvmField val caseId: Int) : (Any) -> Unit {
    /**
     * The suppression is needed for the generic MutableState<Boolean> cast in case 3, which
     * erasure prevents from being checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any) {
        // Any caseId outside 0 to 7 falls through to the else branch, so an unknown id is treated
        // as the character-list case rather than rejected.
        when (caseId) {
        0 -> { val result = argument as ActivityResult
            val isAddFavorite = result.resultCode == Activity.RESULT_OK
            // Only RESULT_OK reopens the recipe. A cancelled result or a null selectedRecipe does
            // nothing.
            with(target as CookingOverviewViewModel) { if (isAddFavorite) { selectedRecipe?.let { recipe -> onRecipeClicked(recipe = recipe)}}}
            }
        1 -> { val action = argument as ProductDetailsAction
            with(target as ProductDetailsFragment) {
                val dependencies = navigationHandler
                // One callback instance is shared by both favorites result listeners below, each
                // wrapped in a different adapter.
                val childFragmentResultListener = ActionCallback(this, 1)
                val intentFactory = dependencies.activityIntentFactory

                when (action) {
                    is ProductDetailsAction.ChooseAlternativeProduct -> {
                        // A detached fragment has a null activity, and the safe call then skips
                        // the launch silently. Login and RecipeDetails2 use requireActivity and
                        // would throw instead.
                        activity?.startActivity(
                            intentFactory.createProductIntent(productData = action.product)
                        )
                    }
                    is ProductDetailsAction.CloseModal -> { }

                    is ProductDetailsAction.NavigateBack -> {
                        // Going through the dispatcher lets any registered back callbacks handle
                        // the press before the default behaviour runs.
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }

                    is ProductDetailsAction.ProductDetails2 -> {
                        val nextProductFragment = dependencies.fragmentFactory.createProductDetailsFragment(
                            action.product, productDetailMode = action.productDetailMode, searchArgs = action.searchArgs
                        )
                        // The next product is placed according to the host. Inside a
                        // BottomSheetFragment it is shown in the sheet. When the primary
                        // navigation fragment is tagged list_search, it is added to this
                        // fragment's container. Otherwise the navigation controller receives it.
                        val parentBottomSheet = parentFragment as? BottomSheetFragment
                        if (parentBottomSheet != null) {
                            parentBottomSheet.showFragment(nextProductFragment)
                        } else {
                            if (parentFragmentManager.primaryNavigationFragment?.tag == "list_search") {
                                // With allowStateLoss false, committing after the fragment manager
                                // has saved its state throws IllegalStateException instead of
                                // dropping the transaction.
                                parentFragmentManager.commit(false) {
                                    // Fragment.id is the container id this fragment was added
                                    // with, so the new product is added into that same container.
                                    add(id, nextProductFragment)
                                    // The back stack entry lets Back remove the added product and
                                    // return to the current one.
                                    addToBackStack(null)
                                }
                            } else {
                                dependencies.navigationController.onChildFragmentAdded(nextProductFragment)
                            }
                        }
                    }

                    is ProductDetailsAction.Login -> {
                        requireActivity().startActivity(intentFactory.createLoginIntent())
                    }

                    is ProductDetailsAction.RecipeDetails2 -> {
                        requireActivity().startActivity(intentFactory.createIdIntent(id = action.recipe.id))
                    }

                    is ProductDetailsAction.AddRecipeToFavorites -> {
                        val rawRecipeCard = action.recipe
                        val favoriteDialog = dependencies.fragmentFactory.createAddFavoriteDialog(
                            contentId = rawRecipeCard.id,
                            contentAction = rawRecipeCard.author.toApiAction(),
                            recipeSource = RecipeSource.PRODUCT_DETAILS_PAGE
                        )
                        favoriteDialog.show(childFragmentManager, "DIALOG_ADD_TAG")
                        // Setting a listener for an existing key replaces the earlier one, and
                        // AddProductToFavorites uses the same favorites_bottom_sheet key. Tying
                        // the listener to viewLifecycleOwner removes it when the view is
                        // destroyed.
                        childFragmentManager.setFragmentResultListener(
                            "favorites_bottom_sheet", viewLifecycleOwner,
                            FragmentResultAdapter(childFragmentResultListener)
                        )
                    }

                    is ProductDetailsAction.ShareProduct -> {
                        val shareIntentBuilder = ShareCompat.IntentBuilder(requireContext())
                        // The format string receives three arguments, in the order product title,
                        // website base URL and webshop id.
                        val shareText = getString(2131954550, action.productTitle, action.websiteBaseUrl, action.webshopId)
                        shareIntentBuilder
                            .setText(shareText)
                            .setType("text/plain")
                            .startChooser()
                    }

                    is ProductDetailsAction.Nutriscore -> {
                        val intent = WebIntentBuilder.forRegistration(requireContext(), WebPage.NUTRISCORE_INFO_PAGE)
                            .build()
                        startActivity(intent)
                    }

                    is ProductDetailsAction.AddProductToFavorites -> {
                        // The result listener registered below reuses the shared callback but
                        // wraps it in FavoritesResultAdapter instead of FragmentResultAdapter.
                        dependencies.fragmentFactory.createFavoriteGroupProductBottomSheet(action.webShopId, true)
                            .show(childFragmentManager, "FavoriteGroupProductBottomSheetFragment")
                        childFragmentManager.setFragmentResultListener(
                            "favorites_bottom_sheet", viewLifecycleOwner,
                            FavoritesResultAdapter(childFragmentResultListener)
                        )
                    }

                    is ProductDetailsAction.ProductAlternatives -> {
                        requireActivity()
                        intentFactory.createProductIntent(null, null)
                        throw NullPointerException()
                    }

                    is ProductDetailsAction.AlvoVan2 -> throw NullPointerException()

                    is ProductDetailsAction.Nix18 -> {
                        startActivity(intentFactory.createNotificationsIntent())
                    }

                    is ProductDetailsAction.ZalbeBex -> {
                        dependencies.navigationController.onChildFragmentAdded(
                            dependencies.fragmentFactory.createZalbeBexFragment(action.siteTarget)
                        )
                    }
                }
            }
            }
        // Three gallery event kinds are handled, and any other event is ignored.
        2 -> { val event = argument as GalleryEvent
            val isCloseButtonClicked = event is GalleryEvent.ZoomBottomSheetCloseClickEvent
            if (isCloseButtonClicked) {
                (target as ProductDetailFragment).viewModel.mutableScreenState.value = ProductDetailModalState.Idle
            } else if (event is GalleryEvent.ZoomBottomSheetThumbnailClickEvent) {
                with((target as ProductDetailFragment).viewModel){
                    // The selection is always recorded on the view model. The zoom state is
                    // rewritten only when a ZoomImageModalState is the current modal state.
                    selectImage(event.imageNumber)

                    with(screenState.value){
                        if (this is ProductDetailModalState.ZoomImageModalState) {
                            with(zoomImageScreenState){
                                // A thumbnail tap sets the source to NON_PAGER. While it stays
                                // NON_PAGER, the page-change branch below ignores events for any
                                // index other than the tapped one.
                                val newPagerViewData = pagerViewData.withSelectedIndex(
                                    selectedImageIndex = event.imageNumber
                                ).copy(
                                    swipePageImageSource = PagerMode.NON_PAGER
                                )
                                // A new ZoomImageModalState is built from copies, so the previous
                                // state object is left unchanged.
                                val updatedScreenState = ProductDetailModalState.ZoomImageModalState(
                                    copy(
                                        pagerViewData = newPagerViewData
                                    )
                                )
                                mutableScreenState.value = updatedScreenState
                            }
                        }
                    }
                }
            } else if (event is GalleryEvent.ZoomBottomSheetPageChangeEvent) {
                with((target as ProductDetailFragment).viewModel){
                    // selectPage runs for every page-change event, including those the check below
                    // then ignores.
                    selectPage(event.imageNumber)

                    with(screenState.value){
                        if (this is ProductDetailModalState.ZoomImageModalState) {
                            with(zoomImageScreenState){
                                // Suppose a thumbnail tap selected image 3. The source is
                                // NON_PAGER and the index is 3, so page events for 1 and 2 are
                                // skipped. The event for 3 passes and switches the source back to
                                // PAGER, and from then on every page event updates the index.
                                if (pagerViewData.swipePageImageSource != PagerMode.NON_PAGER ||
                                    event.imageNumber == pagerViewData.selectedImageIndex) {
                                    val updatedScreenState = ProductDetailModalState.ZoomImageModalState(
                                        copy(
                                            pagerViewData = pagerViewData.withSelectedIndex(
                                                selectedImageIndex = event.imageNumber
                                            ).copy(
                                                swipePageImageSource = PagerMode.PAGER
                                            )
                                        )
                                    )
                                    mutableScreenState.value = updatedScreenState
                                }
                            }
                        }
                    }
                }
            }
            }
        // The Boolean cast of the argument is checked at runtime, but the generic state cast is
        // not.
        3 -> { with(target as MutableState<Boolean>) { value = argument as Boolean }}
        // The Unit argument only signals the event, and its cast merely asserts the type.
        4 -> { argument as Unit; with(target as BelbetorCheckoutActivity) { finish() }}
        // requireView throws if the bottom sheet has no view yet. The text, icon and duration
        // values are passed to the snackbar factory unchanged.
        5 -> { argument as Unit; with(target as LordaZaBottomSheet) { NotificationSnackbar.factory.makeWithDuration(requireView(), getString(2131952844), 2131232010, 0) }}
        6 -> { val fragment = argument as FlutterFragment
            // The roles are reversed here: target is the Intent and argument is the fragment that
            // receives it.
            fragment.onNewIntent(target as Intent)
            }
        7 -> { val activityResult = argument as ActivityResult
            with(activityResult){
                if (resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data
                    if (intent != null) {
                        // Servings change only for RESULT_OK with non-null data carrying
                        // extra_key_servings. The 0 default applies only when that extra exists
                        // with a non-int type.
                        if (intent.hasExtra("extra_key_servings")) {
                            (target as RecipeDetailViewModel).setServings(intent.getIntExtra("extra_key_servings", 0))
                        }
                    }
                }
            }
            }
        else -> {
            // One row item per character of the text.
            val scope = argument as ItemListScope
            // The item count is characters.size, so "ab" yields items at indices 0 and 1, and an
            // empty string yields none. The same list is shared by all three lambdas.
            val characters = (target as String).toList()
            scope.items(
                characters.size,
                IndexedItemInvoker(GiftLinkMapper(1), characters),
                ListIndexLambda(characters),
                ComposableLambdaImpl(-1091073711, CharacterItemContent(characters), true)
            )
            }
        }
    }
}
