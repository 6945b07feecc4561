package app.mapping

import com.apollographql.apollo3.api.Error
import app.graphql3.GetAvailableBundlesV2Query
import app.graphql3.MemberRecipeQuery
import app.mappers.FeedSourceMapper
import app.mappers.ImageModelFactory
import app.billing.api.BillingMappers
import app.billing.api.ErrorMapper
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

/**
 * Overload 0 maps a member recipe and any other value maps available subscription bundles; the
 * response type must match.
 */
class ProductDetailMapper(private val overload: Int) : Function2<Any, List<Error>, Any?> {
    override fun invoke(
        response: Any,
        errors: List<Error>
    ): Any? {
        return when (overload) {
            0 -> {
                val d = response as MemberRecipeQuery.Data
                // Returns null when the member recipe is absent, which is why the fetcher's mapper
                // type allows a nullable result.
                d.recipeMemberRecipe?.let { r ->
                    RecipeDetailModel(
                        id = r.id,
                        author = r.author?.let { a ->
                            RecipeAuthorModel(
                                origin = a.origin?.let { o ->
                                    OriginModel(
                                        type = o.type?.let { FeedSourceMapper.toFeedSource(analytics = it) }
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
                                                h = l.height ?: 0,
                                                url = l.url,
                                                w = l.width ?: 0
                                            )
                                        },
                                        name2 = b.supplier?.name
                                    )
                                }
                            )
                        },
                        description = r.description,
                        ingredients = r.ingredients?.map { i -> RecipeIngredientModel(completeText = i.text) },
                        images = r.images.mapSafely { img -> ImageModelFactory.createImage(width = img.width, height = img.height, url = img.url) },
                        servingsType = r.servings?.type,
                        preparationSteps = r.preparation.steps,
                        numberOfServings = r.servings?.number,
                        isMemberProduct = true,
                        time = RecipeTimeModel(cookTime = r.time?.cook),
                        title = r.title
                    )
                }
            }
            else -> {
                // Returns a Pair of the bundles model and the mapped GraphQL errors, so partial
                // data and errors reach the caller together.
                val d = response as GetAvailableBundlesV2Query.Data
                AvailableSubscriptionBundlesModel(
                    bundles = d.subscriptionBundlesAvailableV2?.map { b ->
                        BillingMappers.toOrderDetails(bundle = b.bundleFragment)
                    } ?: emptyList()
                ) to errors.map { e -> ErrorMapper.toErrorInfo(e = e) }
            }
        }
    }
}
