/*
 * Defines the closed set of navigation requests that ProductDetailNavigationHandler.bind routes
 * with a `when` over this sealed class, so each new subclass needs a branch there or the build
 * fails. Data classes carry the values the target screen needs, and the two data objects need
 * none.
 */
package app.navigation2

import app.checkout7.Product2
import app.model.RecipeAuthorModel
import navargs.ProductDetailMode as BonusState
import app.models.RecipeSource
import app.recipe2.RecipeModelViewData
import app.search2.SearchArgs

sealed class NavigationAction {

    /**
     * The handler converts recipeAuthor with toApiAction before it opens the favorite-recipe
     * dialog.
     */
    data class RecipeFavorite(
        val recipeId: Long,
        val screenSource: RecipeSource,
        val recipeAuthor: RecipeAuthorModel
    ) : NavigationAction()

    /**
     * Handling this also dismisses the host before the favorite-group sheet is shown.
     */
    data class AddProductToFavorite(val webShopId: Long) : NavigationAction()

    data class ProductDetailPage(
        val product: Product2,
        val productDetailMode: BonusState,
        val searchArgs: SearchArgs?
    ) : NavigationAction()

    data class RecipeDetailPage(
        val recipeModelViewData: RecipeModelViewData,
        val position: Int,
        val label: String,
        val webShopId: Long
    ) : NavigationAction()

    /**
     * siteTarget is passed as it stands to createPageFragment.
     */
    data class OpenZalbeBex(val siteTarget: String) : NavigationAction()

    data class OpenAlternativePage(
        val product: Product2,
        val searchArgs: SearchArgs?,
        val consistentCallToActionVariationGroupId: Int?,
    ) : NavigationAction()

    /**
     * Only the product's alvoVanId, which may be null, goes on to the next fragment.
     */
    data class OpenAlvoVan(
        val product: Product2,
    ) : NavigationAction()

    /**
     * All three strings become format arguments of the share message.
     */
    data class ShareProduct(
        val productTitle: String,
        val websiteBaseUrl: String,
        val webshopId: String
    ) : NavigationAction()

    data object OpenNixFooterHelper : NavigationAction()

    data object NutriScoreInfoPage : NavigationAction()

    data class LoginForAlmeTia(val product: Product2) : NavigationAction()

    data class LoginForRecipeFavorites(val recipe: RecipeModelViewData) : NavigationAction()

}
