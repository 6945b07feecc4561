/*
 * Defines the actions the product detail screen can emit as view events, from navigation and
 * closing the modal to favorites, recipe details and sharing. Object actions carry no data, while
 * data class actions carry the product, recipe, id or site target their handler needs. Because the
 * interface is sealed, a when expression over it must cover every case.
 */
package app.product.details

import navargs.ProductDetailMode as BonusState
import app.checkout7.Product2
import app.recipe2.RecipeModelViewData
import app.search2.SearchArgs

sealed interface ProductDetailsAction : ViewEvent {
  data object NavigateBack : ProductDetailsAction
  data object Login : ProductDetailsAction
  data object CloseModal : ProductDetailsAction
  data object Nutriscore : ProductDetailsAction
  data object Nix18 : ProductDetailsAction
  data class AlvoVan(val product: Product2) : ProductDetailsAction
  data class ProductAlternatives(val product: Product2, val searchArgs: SearchArgs?) : ProductDetailsAction
  data class ChooseAlternativeProduct(val product: Product2) : ProductDetailsAction
  /**
   * searchArgs defaults to null, so callers without a search context can leave it out.
   */
  data class ProductDetails(val product: Product2, val productDetailMode: BonusState, val searchArgs: SearchArgs? = null) : ProductDetailsAction
  data class ZalbeBex(val siteTarget: String) : ProductDetailsAction
  data class AddProductToFavorites(val webShopId: Long) : ProductDetailsAction
  data class AddRecipeToFavorites(val recipe: RecipeModelViewData) : ProductDetailsAction
  data class RecipeDetails(val recipe: RecipeModelViewData) : ProductDetailsAction
  data class ShareProduct(
    val productTitle: String,
    val websiteBaseUrl: String,
    val webshopId: String
  ) : ProductDetailsAction
}
