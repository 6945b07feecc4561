/*
 * Maps two unrelated GraphQL responses, selected by the overload index given at construction.
 * Index 0 turns member-recipe data into a RecipeDetailModel, or into null when recipeMemberRecipe
 * is absent. Any other index turns available-bundle data into a Pair of
 * AvailableSubscriptionBundlesModel and the GraphQL errors converted with toErrorInfo. The
 * response is cast without a check, so passing data from the other query throws
 * ClassCastException.
 */
package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.GetAvailableBundlesV2Query
import app.graphql3.MemberRecipeQuery
import app.mappers.FeedSourceMapper
import app.mappers.ImageModelFactory
import app.billing.api.toErrorInfo
import app.billing.api.toOrderDetails
import app.subscription.models.AvailableSubscriptionBundlesModel
import app.model.BrandModel
import app.image.ImageModel
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeDetailModel
import app.model.RecipeIngredientModel
import app.model.RecipeTimeModel
import dialog.doublebutton.mapSafely
import kotlin.jvm.functions.Function2

class ProductDetailMapper(private val overload: Int) : Function2<Any, List<Error>, Any?> {
    override fun invoke(
        response: Any,
        errors: List<Error>
    ): Any? {
        return when (overload) {
            0 -> {
                val d = response as MemberRecipeQuery.Data
                // Fallbacks: an origin with no type, or no origin at all, gets
                // RecipeAuthorType.MEMBER_CREATED, and a missing logo height or width becomes 0. A
                // missing author, ingredients list or servings leaves that field null, while
                // recipeTime is always built, with a null cookTime if time is missing. preparation
                // is read without a safe call, so the query type must supply it.
                d.recipeMemberRecipe?.let { r ->
                    RecipeDetailModel(
                        id = r.id.toLong(),
                        author = r.author?.let { a ->
                            RecipeAuthorModel(
                                origin = a.origin?.let { o ->
                                    OriginModel(
                                        type = o.type?.let { FeedSourceMapper.toFeedSource(origin = it) }
                                            ?: RecipeAuthorType.MEMBER_CREATED,
                                        hostName = o.hostName,
                                        url = o.url
                                    )
                                } ?: OriginModel(type = RecipeAuthorType.MEMBER_CREATED),
                                brand = a.brand?.let { b ->
                                    BrandModel(
                                        name = b.name,
                                        logo = b.logo?.let { l ->
                                            ImageModel(
                                                height = l.height ?: 0,
                                                url = l.url,
                                                width = l.width ?: 0
                                            )
                                        },
                                        supplierName = b.supplier?.name
                                    )
                                }
                            )
                        },
                        description = r.description,
                        ingredients = r.ingredients?.map { i -> RecipeIngredientModel(completeText = i.text) },
                        recipeImage = r.images.mapSafely { img -> ImageModelFactory.createImage(width = img.width, height = img.height, url = img.url) },
                        servingType = r.servings?.type,
                        preparationSummary = r.preparation.steps,
                        servingsNumber = r.servings?.number,
                        recipeTime = RecipeTimeModel(cookTime = r.time?.cook),
                        title = r.title
                    )
                }
            }
            else -> {
                // Only this branch reads the error list. The errors travel beside the model in a
                // Pair instead of replacing it, and a null bundle list becomes empty. For example,
                // null bundles with two errors give a model with no bundles paired with two
                // converted errors.
                val d = response as GetAvailableBundlesV2Query.Data
                AvailableSubscriptionBundlesModel(
                    bundlesAvailable = d.subscriptionBundlesAvailableV2?.map { b ->
                        b.bundleFragment.toOrderDetails()
                    } ?: emptyList()
                ) to errors.map { e -> e.toErrorInfo() }
            }
        }
    }
}
