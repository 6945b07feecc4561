package app.callbacks

import android.content.Intent
import app.product.details.ProductDetailsAction
import app.screens.ProductDetailsFragment
import com.eldevex.albertheijn.R
import logging.Logger
import navargs.ProductDetailMode
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity
import androidx.fragment.app.DialogFragment
import app.models.FavoritesResultListener
import app.models.RecipeSource
import app.web.WebPage
import model.convert.toApiAction
import web.WebActivityLauncher

/**
 * The product page's navigation: the actions its view model sends as effects ([ProductDetailsAction]), carried out
 * by the hosting [ProductDetailsFragment] (kind 1, the one kind the tree names) over its navigation dependencies
 * (the screens through the fragment navigator, shown on the current tab by the navigation controller).
 */
class PresentationEventHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(effect: Any?) {
        check(kind == 1) { "No presentation handler of kind $kind" }
        val fragment = target as ProductDetailsFragment
        when (val action = effect as ProductDetailsAction) {
            ProductDetailsAction.NavigateBack -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            is ProductDetailsAction.ProductDetails -> fragment.showScreen {
                productDetail(action.product, false, action.productDetailMode, null)
            }
            // As the taxonomy screen does: the product's alternatives.
            is ProductDetailsAction.ChooseAlternativeProduct -> fragment.startActivity(
                ChooseAlternativeProductActivity.createIntent(fragment.requireContext(), action.product, consistentCtaVariationGroupId = null)
            )
            is ProductDetailsAction.RecipeDetails -> fragment.showScreen { recipeDetail(action.recipe.id, false) }
            ProductDetailsAction.Login -> fragment.startActivity(fragment.presenter.activityIntentFactory.createLoginIntent())
            is ProductDetailsAction.ShareProduct -> {
                val text = fragment.getString(R.string.share_text_product, action.productTitle, action.websiteBaseUrl, action.webshopId)
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                fragment.startActivity(Intent.createChooser(share, null))
            }
            // The Nutri-Score logo: the Nutri-Score information web page.
            ProductDetailsAction.Nutriscore -> fragment.startActivity(
                WebActivityLauncher.Factory.forRegistration(fragment.requireContext(), WebPage.NUTRISCORE_INFO_PAGE).createIntent()
            )
            // The favourite button: the sheet of the member's favourite lists for the product; its answer sets the top
            // bar's favourite icon and shows its message.
            is ProductDetailsAction.AddProductToFavorites -> {
                fragment.presenter.fragmentFactory
                    .createFavoriteGroupProductBottomSheet(action.webShopId, true)
                    .show(fragment.childFragmentManager, "FavoriteGroupProductBottomSheetFragment")
                val viewModel = fragment.getScreenViewModel()
                fragment.childFragmentManager.setFragmentResultListener(
                    "favorites_bottom_sheet", fragment.viewLifecycleOwner, FavoritesResultListener(viewModel::showDialog, viewModel::showDialog)
                )
            }
            // A suggested recipe's heart: the recipe's favourite lists sheet.
            is ProductDetailsAction.AddRecipeToFavorites -> (fragment.presenter.fragmentFactory.favoriteRecipes(
                action.recipe.id, action.recipe.author.toApiAction(), RecipeSource.PRODUCT_DETAILS_PAGE
            ) as DialogFragment).show(fragment.childFragmentManager, "DIALOG_ADD_TAG")
            // The climate information row: its CMS page.
            is ProductDetailsAction.ZalbeBex -> fragment.showScreen { zalbeBex(action.siteTarget) }
            // The other actions open sheets and pages the product page's version of the tree does not hold.
            else -> Logger.log("Product page action not handled: $action")
        }
    }

    private fun ProductDetailsFragment.showScreen(create: navigation.FragmentNavigator.() -> androidx.fragment.app.Fragment) {
        presenter.navigationController.onChildFragmentAdded(presenter.fragmentFactory.create())
    }
}
