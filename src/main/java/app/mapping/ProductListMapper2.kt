/*
 * Maps three GraphQL results, picked by the overload index fixed at construction. Index 0 builds
 * the recently shopped recipe list, index 1 turns the set-favourite-store mutation status into a
 * SearchResult, and any other index builds a SavingsModel from subscription savings. Each response
 * is cast without a check to the data type its branch expects. The error list is never read, so
 * failures count only through what the data itself carries, such as the mutation status.
 */
package app.mapping

import app.util.result.ApiError
import com.apollographql.apollo3.api.Error
import app.graphql3.RecentlyShoppedRecipesQuery
import app.graphql3.SetFavoriteStoreMutation
import app.graphql3.SubscriptionCalculateSavingsQuery
import app.model4.MutationResultStatus
import app.mappers.FeedSourceMapper
import app.mappers.ImageModelFactory
import app.model.BrandModel
import app.image.ImageModel
import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeModel
import app.subscription.models.SavingsModel
import app.dates.amsterdamZone
import dialog.doublebutton.mapSafely
import java.time.ZonedDateTime
import kotlin.jvm.functions.Function2
import store.search.SearchResult

class ProductListMapper2(private val overload: Int) : Function2<Any, List<Error>, Any?> {
    override fun invoke(
        response: Any,
        args: List<Error>
    ): Any? {
        return when (overload) {
            0 -> {
                val d = response as RecentlyShoppedRecipesQuery.Data
                // mapNotNull drops both null list entries and entries whose recipe is null, so a
                // list holding a full entry, a null and an entry without a recipe yields one
                // RecipeModel. A missing author becomes RecipeAuthorFactory.getEmpty instead of
                // null. A missing origin or origin type defaults to OBLAVIK, and missing logo
                // sides become 0. The two trailing arguments are passed by position as empty
                // lists.
                d.recipes.mapNotNull { i ->
                    i?.let { s ->
                        s.recipe?.let { r ->
                            RecipeModel(
                                id = r.id.toLong(),
                                title = r.title,
                                cookTimeInMinutes = r.time.cook,
                                images = r.images.mapSafely { img -> ImageModelFactory.createImage(width = img.width, height = img.height, url = img.url) },
                                author = r.author?.let { a ->
                                    RecipeAuthorModel(
                                        origin = a.origin?.let { o ->
                                            OriginModel(
                                                type = o.type?.let { FeedSourceMapper.toFeedSource(origin = it) }
                                                    ?: RecipeAuthorType.OBLAVIK,
                                                hostName = o.hostName,
                                                url = o.url
                                            )
                                        } ?: OriginModel(type = RecipeAuthorType.OBLAVIK),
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
                                } ?: RecipeAuthorModel.RecipeAuthorFactory.getEmpty,
                                lastShoppedAt = try {
                                    // The timestamp is turned into text and parsed as an ISO zoned
                                    // date-time, then moved to amsterdamZone with the same
                                    // instant, so only the displayed zone changes.
                                    ZonedDateTime.parse(s.lastShoppedAt.toString()).withZoneSameInstant(amsterdamZone)
                                } catch (ex: Throwable) {
                                    // Any parse failure, such as text without a zone offset,
                                    // leaves lastShoppedAt null instead of dropping the recipe
                                    // from the list.
                                    null
                                },
                                emptyList(),
                                emptyList()
                            )
                        }
                    }
                }
            }
            1 -> {
                val d = response as SetFavoriteStoreMutation.SetFavoriteStoreData
                val status = d.storesSetFavouriteStore?.status

                // A null payload or status, or any status other than the three named below, falls
                // to the else branch: UnknownError with no reason.
                when (status) {
                    MutationResultStatus.SUCCESS -> {
                        SearchResult.Success
                    }
                    // A failed or partial result passes the server's error message on, reported as
                    // BackendIssue.
                    MutationResultStatus.FAILED, MutationResultStatus.PARTIAL -> {
                        SearchResult.Error(error = ApiError.BackendIssue, errorReason = d.storesSetFavouriteStore?.errorMessage)
                    }
                    else -> {
                        SearchResult.Error(error = ApiError.UnknownError, errorReason = null)
                    }
                }
            }
            else -> {
                val d = response as SubscriptionCalculateSavingsQuery.Data
                // This explicit return leaves invoke directly. Each of the four amounts is
                // converted with toInt() and paired with its formatted text as received. The
                // nested savings objects are read without safe calls, so the query type must
                // supply them all.
                return SavingsModel(
                    inStore = SavingsModel.Savings(
                        max = SavingsModel.Amount(amount = d.subscriptionCalculateSavings.inStore.max.amount.toInt(), formatted = d.subscriptionCalculateSavings.inStore.max.formatted),
                        min = SavingsModel.Amount(amount = d.subscriptionCalculateSavings.inStore.min.amount.toInt(), formatted = d.subscriptionCalculateSavings.inStore.min.formatted)
                    ),
                    withSubscriptions = SavingsModel.Savings(
                        max = SavingsModel.Amount(amount = d.subscriptionCalculateSavings.withSubscriptions.max.amount.toInt(), formatted = d.subscriptionCalculateSavings.withSubscriptions.max.formatted),
                        min = SavingsModel.Amount(amount = d.subscriptionCalculateSavings.withSubscriptions.min.amount.toInt(), formatted = d.subscriptionCalculateSavings.withSubscriptions.min.formatted)
                    )
                )
            }
        }
    }
}
