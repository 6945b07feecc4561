/*
 * Turns a flow of NavigationAction values into screen changes for one fragment. bind collects the
 * flow in the fragment's view-lifecycle scope and routes each action to a private helper. Helpers
 * start an activity from an intent built by the intent factory, or push a fragment through the
 * insets listener. Others show a dialog on the child fragment manager and register a result
 * listener under the key favorites_bottom_sheet. FavoritesCallbacks supplies the dismiss hook and
 * those listeners. bind reads viewLifecycleOwner, so it must be called while the fragment's view
 * exists.
 */
package app.navigation2

import com.eldevex.albertheijn.R

import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.bottomsheet2.BottomSheetFragment
import app.checkout7.Product2
import navargs.ProductDetailMode as BonusState
import app.product.details2.ResultListenerAdapter
import app.search2.SearchArgs
import app.navigation8.IntentFactory as AppIntentFactory
import navigation.FragmentNavigator as FragmentFactory
import app.web.WebPage
import app.fragment.insets.FragmentInsetsListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import web.WebActivityLauncher

class ProductDetailNavigationHandler(
    private val activityIntentFactory: AppIntentFactory,
    private val fragmentFactory: FragmentFactory,
    private val navigationController: FragmentInsetsListener
) {

    fun bind(
        state: Flow<NavigationAction>,
        fragment: Fragment,
        navigationActions: FavoritesCallbacks
    ) {
        // Collection is tied to the view's lifecycle, so it stops when the view is destroyed even
        // if the fragment itself stays.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous block when a new action arrives, but no helper
            // here suspends, so each action still finishes before the next is handled.
            state.collectLatest { action ->
                when (action) {
                    is NavigationAction.NutriScoreInfoPage -> openWebPage(
                        WebPage.NUTRISCORE_INFO_PAGE,
                        fragment
                    )
                    is NavigationAction.ProductDetailPage -> openProductDetailPage(
                        fragment,
                        action.product,
                        action.productDetailMode,
                        action.searchArgs
                    )
                    is NavigationAction.LoginForRecipeFavorites -> openRecipePageToLogin(fragment)
                    is NavigationAction.LoginForAlmeTia -> openProductDetailPageToLogin(
                        fragment
                    )
                    is NavigationAction.RecipeDetailPage -> openRecipePage(fragment, action)
                    is NavigationAction.RecipeFavorite -> openFavRecipeDialog(
                        fragment,
                        action,
                        navigationActions.getResultListener()
                    )
                    is NavigationAction.ShareProduct -> openShareProductDialog(
                        fragment,
                        action,
                        navigationActions
                    )
                    is NavigationAction.AddProductToFavorite -> openProductGroupsDialog(
                        fragment,
                        action,
                        navigationActions
                    )
                    is NavigationAction.OpenAlternativePage -> openAlternatives(fragment, action)
                    is NavigationAction.OpenZalbeBex -> openStaticPage(fragment, action)
                    is NavigationAction.OpenAlvoVan -> openQuateVel(fragment, action.product.alvoVanId)

                    is NavigationAction.OpenNixFooterHelper -> fragment.startActivity(
                        activityIntentFactory.createNixFooterHelperIntent()
                    )
                }
            }
        }
    }

    /**
     * alvoVanId may be null and is forwarded as is, together with a null second argument.
     */
    private fun openQuateVel(fragment: Fragment, alvoVanId: String?) {
        navigationController.onChildFragmentAdded(
            fragmentFactory.createQuateVelFragment(
                alvoVanId,
                null
            )
        )
    }

    private fun openStaticPage(
        fragment: Fragment,
        action: NavigationAction.OpenZalbeBex
    ) {
        // The page fragment goes to the insets listener rather than being committed on this
        // fragment's own manager.
        navigationController.onChildFragmentAdded(fragmentFactory.createPageFragment(action.siteTarget))
    }

    private fun openAlternatives(
        fragment: Fragment,
        action: NavigationAction.OpenAlternativePage,
    ) {
        // Launched through the host activity; searchArgs and the variation group id may both be
        // null.
        fragment.requireActivity().startActivity(
            activityIntentFactory.createRecipeIntent(
                action.searchArgs,
                action.consistentCallToActionVariationGroupId,
                action.product
            )
        )

    }

    private fun openProductDetailPage(
        fragment: Fragment,
        product: Product2,
        productDetailMode: BonusState,
        searchArgs: SearchArgs?,
    ) {
        val productDetailFragment = fragmentFactory.createProductDetailFragment(
            product,
            false,
            productDetailMode,
            searchArgs,
        )

        // Branches are checked in order, so a BottomSheetFragment parent wins even when the
        // primary navigation fragment is tagged list_search. Example: inside a sheet the detail
        // page is shown in the sheet; otherwise a list_search primary fragment gets it added over
        // the same container; otherwise the insets listener receives it.
        when {
            (fragment.parentFragment is BottomSheetFragment) -> {
                // The explicit cast is needed because parentFragment is a getter and cannot be
                // smart-cast from the check above.
                val bottomFragment = fragment.parentFragment as BottomSheetFragment
                bottomFragment.showFragment(productDetailFragment)
            }
            // A null primary navigation fragment yields a null tag, which fails the comparison and
            // falls through to the else branch.
            fragment.parentFragmentManager.primaryNavigationFragment?.tag == "list_search" -> {
                fragment.parentFragmentManager.commit {
                    // Adding into fragment.id puts the detail page in the current fragment's
                    // container on top of it, and the back-stack entry lets Back return to the
                    // list.
                    add(fragment.id, productDetailFragment).addToBackStack(null)
                }
            }
            else -> {
                navigationController.onChildFragmentAdded(productDetailFragment)
            }
        }
    }

    /**
     * Both login actions open the login screen rather than a page built for the recipe or product.
     */
    private fun openRecipePageToLogin(fragment: Fragment) {
        fragment.requireActivity().startActivity(
            activityIntentFactory.createLoginIntent()
        )

    }

    private fun openProductDetailPageToLogin(fragment: Fragment) {
        fragment.requireActivity()
            .startActivity(activityIntentFactory.createLoginIntent())

    }

    private fun openRecipePage(
        fragment: Fragment,
        action: NavigationAction.RecipeDetailPage
    ) {
        // Only the recipe's id reaches the intent.
        fragment.requireActivity().startActivity(
            activityIntentFactory.createIdIntent(
                action.recipeModelViewData.id
            )
        )
    }

    private fun openFavRecipeDialog(
        fragment: Fragment,
        action: NavigationAction.RecipeFavorite,
        resultAdapter: ResultListenerAdapter
    ) {
        fragmentFactory.createRecipeFragment(
            action.recipeId,
            action.recipeAuthor.toApiAction(),
            action.screenSource
        )
            .show(fragment.childFragmentManager, "DIALOG_ADD_TAG")
        // The listener is registered after show, whose transaction commits asynchronously. It is
        // bound to the view lifecycle, so it is dropped when the view is destroyed. A later
        // registration under the same key replaces this one.
        fragment.childFragmentManager.setFragmentResultListener(
            "favorites_bottom_sheet",
            fragment.viewLifecycleOwner,
            resultAdapter
        )
    }

    private fun openWebPage(nutriscoreInfoPage: WebPage, fragment: Fragment) {
        fragment.requireContext()
            .let {
                // Any WebPage value works here; bind only passes NUTRISCORE_INFO_PAGE.
                WebActivityLauncher.Factory.forRegistration(
                    it,
                    nutriscoreInfoPage
                ).createIntent()
            }
            .let(fragment::startActivity)
    }

    private fun openShareProductDialog(
        fragment: Fragment,
        action: NavigationAction.ShareProduct,
        navigationActions: FavoritesCallbacks
    ) {
        // Dismisses the host first, then fills share_product_msg with the title, base URL and
        // webshop id and opens the system chooser for plain text.
        navigationActions.dismiss()
        ShareCompat.IntentBuilder(fragment.requireContext())
            .setText(
                fragment.getString(
                    R.string.share_product_msg,
                    action.productTitle,
                    action.websiteBaseUrl,
                    action.webshopId
                )
            )
            .setType("text/plain")
            .startChooser()
    }

    private fun openProductGroupsDialog(
        fragment: Fragment,
        action: NavigationAction.AddProductToFavorite,
        navigationActions: FavoritesCallbacks
    ) {
        // The host is dismissed before the sheet is shown on this fragment's child manager; the
        // true flag is passed to the factory unchanged.
        navigationActions.dismiss()
        fragmentFactory.createFavoriteGroupProductBottomSheet(
            action.webShopId,
            true
        )
            .show(
                fragment.childFragmentManager,
                "FavoriteGroupProductBottomSheetFragment"
            )
        // This uses the same key as the recipe dialog, so whichever of the two listeners was
        // registered last on this fragment receives the result.
        fragment.childFragmentManager.setFragmentResultListener(
            "favorites_bottom_sheet",
            fragment.viewLifecycleOwner,
            navigationActions.getGroupResultListener()
        )
    }
}
