/*
 * Function object whose overload index picks the mapping: 0 turns recipe-variants data into a list
 * of RecipeVariantModel, and any other index turns store-by-id data into a store with no
 * coordinates. The response is cast without a check, so the index must match the query that
 * produced it, and the error list is ignored.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.RecipeVariantsQuery
import app.graphql3.SearchStoreByIdQuery
import app.mappers.ImageModelFactory
import app.model.RecipeVariantModel
import dialog.doublebutton.mapSafely
import kotlin.jvm.functions.Function2
import nl.ah.appie.framework.network.error.RequestException
import store.search.toStore

class OrderMapper(private val overload: Int) : Function2<Any, List<Error>, Any?> {
    override fun invoke(
        response: Any,
        args: List<Error>
    ): Any? {
        return when (overload) {
            0 -> {
                val d = response as RecipeVariantsQuery.Data
                // Each variant gives one model, in the same order; cook time comes from time.cook,
                // and each image goes through ImageModelFactory.
                d.recipeVariants.map { v ->
                    RecipeVariantModel(
                id = v.id,
                cookTimeInMinutes = v.time.cook,
                title = v.title,
                images = v.images.mapSafely { img -> ImageModelFactory.createImage(width = img.width, height = img.height, url = img.url) }
            )
                }
            }
            else -> {
                // Unlike the favourite store mapping, a missing store here raises RequestException
                // instead of returning null.
                val d = response as SearchStoreByIdQuery.Data
                d.storesInformation?.store?.let { s ->
                    s.toStore(coordinates = null)
                }
                    ?: throw RequestException("Store not found")
            }
        }
    }
}
