/*
 * Wraps recipe-lane view data so it can sit in product-detail content.
 */
package app.product.details

import app.recipe2.RecipesLaneViewData
import productdetail.viewdata.ProductDetailContent

data class ProductDetailFavoriteRecipesLaneContent(val recipesLaneViewData : RecipesLaneViewData) : ProductDetailContent
