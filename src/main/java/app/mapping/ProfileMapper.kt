/*
 * Converts the scraped-recipe query into a recipe builder model, filling gaps with defaults. It
 * also converts the premium savings query into a money holder. The error lists passed in are
 * ignored.
 */
package app.mapping

import com.apollographql.apollo3.api.Error

import app.graphql3.ScrapedRecipeQuery
import app.graphql3.SubscriptionPremiumSavingsQuery
import app.image.ImageModel
import app.mappers.FeedSourceMapper
import app.model.BrandModel
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeBuilderModel
import app.subscription.models.MoneyHolder

object ProfileMapper {
    /**
     * Returns null only when scrapedRecipe is null. A missing title or description becomes an
     * empty string, and missing courses or steps become empty lists.
     */
    val scrapedRecipeMapper: (ScrapedRecipeQuery.Data, List<Error>) -> RecipeBuilderModel? =
        { data, _ ->
            data.scrapedRecipe?.let {
                // An origin with a null type still keeps its hostName and url but falls back to
                // MEMBER_SCRAPED. A null author uses the factory default instead.
                RecipeBuilderModel(
                    title = it.title.orEmpty(),
                    description = it.description.orEmpty(),
                    ingredients = it.courses?.toList().orEmpty(),
                    preparation = it.preparation?.steps.orEmpty(),
                    author = it.author?.let { author ->
                        // Without an origin the author counts as a scraped member recipe
                        val origin = author.origin?.let { origin ->
                            OriginModel(
                                origin.type?.let { type -> FeedSourceMapper.toFeedSource(type) } ?: RecipeAuthorType.MEMBER_SCRAPED,
                                origin.hostName,
                                origin.url
                            )
                        } ?: OriginModel(RecipeAuthorType.MEMBER_SCRAPED)
                        // Brand stays null when the author has none. Missing logo dimensions
                        // become 0, so a logo with a null width and a height of 300 gives
                        // ImageModel(url, 0, 300).
                        val brand = author.brand?.let { brand ->
                            BrandModel(
                                brand.name,
                                brand.logo?.let { logo -> ImageModel(logo.url, logo.width ?: 0, logo.height ?: 0) },
                                brand.supplier?.name
                            )
                        }
                        RecipeAuthorModel(origin, brand)
                    } ?: RecipeAuthorModel.RecipeAuthorFactory.getDefault,
                    imageUrl = it.imageUrl
                )
            }
        }

    /**
     * Wraps the formatted text and amount of totalSavedAmount into a single Money inside
     * MoneyHolder. This body never produces null.
     */
    val savingsMapper: (SubscriptionPremiumSavingsQuery.SubscriptionPremiumSavingsData, List<Error>) -> MoneyHolder? =
        { result, _ ->
            val savings = result.subscriptionPremiumSavings
            val savedAmount = savings.totalSavedAmount
            val money = MoneyHolder.Money(formatted = savedAmount.formatted, amount = savedAmount.amount)
            MoneyHolder(money)
        }
}
