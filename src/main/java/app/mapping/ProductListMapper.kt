/*
 * Maps data according to the constructor's variant. Variant 0 turns recipe suggestions for a
 * product into a list of RecipeModel, and any other variant turns a payment status query into a
 * payment status. Suggestions are built much like search results, with the same author, origin and
 * brand fallbacks, but their images go through ItemMapper(0) and their tags and nutrition stay
 * empty. The errors list is not read, and data of the wrong type for the variant fails its cast.
 */
package app.mapping

import app.billing.api.toPaymentStatus
import com.apollographql.apollo3.api.Error
import app.graphql3.PaymentStatusQuery
import app.graphql3.RecipeSuggestionsForProductIdQuery
import app.image.ImageModel
import app.mappers.FeedSourceMapper
import app.model.BrandModel
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeModel
import app.model.RecipeTag
import dialog.doublebutton.mapSafely

internal class ProductListMapper(private val variant: Int) : (
    Any,
    List<Error>
) -> Any {
    override fun invoke(
        data: Any,
        errors: List<Error>
    ): Any {
        return when (variant) {
            0 -> {
                data as RecipeSuggestionsForProductIdQuery.Data
                // Null entries in the suggestion list are dropped before mapping, so a response of
                // [recipe, null] yields one RecipeModel.
                data.recipeSuggestionsForProductId.filterNotNull().map { recipe ->
                    val id = recipe.id
                    val cookingTime = recipe.time.cook
                    // ItemMapper(0) expects the suggestion query's image type; a null image maps to
                    // nothing, which mapSafely drops.
                    val images = recipe.images.mapSafely { image -> image?.let(ItemMapper(0)) }

                    // A missing author falls back to the factory default, a missing brand leaves
                    // brand null, and a logo dimension that is null becomes 0.
                    val author = recipe.author?.let { author ->
                        // Missing or unmapped feed sources fall back to the default author type
                        val origin = author.origin?.let { origin ->
                            OriginModel(
                                origin.type?.let { type -> FeedSourceMapper.toFeedSource(type) } ?: RecipeAuthorType.OBLAVIK,
                                origin.hostName,
                                origin.url
                            )
                        } ?: OriginModel(RecipeAuthorType.OBLAVIK)
                        val brand = author.brand?.let { brand ->
                            BrandModel(
                                brand.name,
                                brand.logo?.let { logo ->
                                    ImageModel(
                                        url = logo.url,
                                        width = logo.width ?: 0,
                                        height = logo.height ?: 0
                                    )
                                },
                                brand.supplier?.name
                            )
                        }
                        RecipeAuthorModel(origin, brand)
                    } ?: RecipeAuthorModel.RecipeAuthorFactory.getDefault

                    val nutrition = emptyList<String>()
                    // Unlike search results, suggestion tags are not mapped, so every suggested
                    // recipe carries an empty tag list.
                    val tags = emptyList<RecipeTag>()

                    RecipeModel(
                        id = id.toLong(),
                        title = recipe.title,
                        cookTimeInMinutes = cookingTime,
                        images = images,
                        author = author,
                        nutritionTags = nutrition,
                        tags = tags
                    )
                }
            }
            else -> {
                // The status object is handed whole to toPaymentStatus, and its result is returned
                // as the mapped value.
                data as PaymentStatusQuery.PaymentStatusData
                data.subscriptionPaymentIDealStatusV2.toPaymentStatus()
            }
        }
    }
}
