/*
 * Function object that, by overload index, maps category-overview data to a list of
 * RecipeCategoryModel (0), builds a key string for a favourite product (1), or extracts the
 * premium saving potential (any other). Both parameters are typed Any, so overload 1 receives an
 * index and view data in place of a response and errors.
 */
package app.mapping

import app.graphql3.FetchSavingsPotentialQuery
import app.graphql3.MyRecipeCategoriesOverviewQuery
import app.mappers.ImageModelFactory
import app.model.RecipeCategoryModel
import app.model.RecipePreviewImage
import dialog.doublebutton.mapSafely
import kotlin.jvm.functions.Function2
import sharedlist.viewdata.FavoriteProductViewData

class SectionMapper2(private val overload: Int) : Function2<Any, Any, Any?> {
    override fun invoke(
        response: Any,
        args: Any
    ): Any? {
        return when (overload) {
            0 -> {
                val d = response as MyRecipeCategoriesOverviewQuery.Data
                // One model per collection, in order. recipes holds the ids from list, while
                // previewImages comes from the separate recipes field, one preview per recipe.
                d.collections.map { c ->
                    RecipeCategoryModel(
                        id = c.id,
                        isDefault = c.isDefault,
                        recipes = c.list.map { l -> l.id },
                        name = c.name,
                        previewImages = c.recipes.map { r -> RecipePreviewImage(renditions = r.images.mapSafely { img -> ImageModelFactory.createImage(width = img.width, height = img.height, url = img.url) }) }
                    )
                }
            }
            // The key is "favorite-product-" followed by the product id; for example, a product id
            // of 42 yields "favorite-product-42".
            1 -> {
                val idxR = response as Int
                val model = args as FavoriteProductViewData
                "favorite-product-" + model.originalModel.productModel.id
            }
            else -> {
                // subscriptionSavingPotential is read without a safe call, so it must be present
                // in the data.
                val d = response as FetchSavingsPotentialQuery.FetchSavingsPotentialData
                d.subscriptionSavingPotential.premiumSavingPotential
            }
        }
    }
}
