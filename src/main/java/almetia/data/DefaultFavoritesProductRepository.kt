/*
 * Turns favorite-list requests from the domain layer into backend calls, and turns the replies
 * back into domain models. Each write builds a GraphQL mutation and wraps it with a result mapper
 * in a loader. It then runs it through graphQLClient.eitherOperationCall, and the file-private
 * flatMap turns the returned Either into a Result. Every backend error variant collapses to
 * ApiError.BackendIssue. The two reads call favoritesApi directly and copy its response fields
 * into list and product models, with no Result wrapping and no page refresh.
 */
package almetia.data

import app.quatevel.ui.ItemKeyMapper
import app.checkout7.DiscountLabel2
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.datasource.PageDataSource
import app.favorites4.FavoriteListDetailModel
import app.favorites4.FavoriteListModel
import app.favorites4.FavoriteProductListDetailsModel
import app.favorites4.FavoriteProductModel
import app.favorites5.FavoriteListsApi
import graphql.GraphQLClient
import app.graphql3.AddProductToFavoriteListMutation
import app.graphql3.CreateFavoriteListMutation
import app.graphql3.DeleteFavoriteListMutation
import app.graphql3.DeleteProductFromFavoriteListMutation
import app.graphql3.UpdateFavoriteListMutation
import app.image.ImageModel
import app.mapping3.DiscountType
import app.mapping3.toProductUnit
import app.model4.FavoriteListProductMutation
import app.optin.mapping.ConsentStateLoader
import app.optin.mapping.ItemStatusLoader
import app.optin.mapping.ItemStatusMapper
import app.optin.mapping.OptInResultMapper
import app.optin.mapping.OptInStateLoader
import app.optin.mapping.ResponseStatusLoader
import app.optin.mapping.ResponseStatusMapper
import app.optin.mapping.ResultStatusLoader
import app.optin.mapping.ResultStatusMapper
import app.results.ProductAddResult
import app.results.ProductLoadResult
import app.results.ProductRemoveResult
import app.results.ProductUpdateResult
import app.util.result.ApiError
import domain.FavoritesProductRepository
import arrow.core.Either
import result.Result2 as Result
import logging.Logger

/**
 * Writes go through graphQLClient and reads through favoritesApi. Every write then calls
 * almeTiaDataValidity.fetch() so that loaded pages pick up the change.
 */
class DefaultFavoritesProductRepository(
    private val favoritesApi: FavoriteListsApi,
    private val almeTiaDataValidity: PageDataSource,
    val graphQLClient: GraphQLClient
) : FavoritesProductRepository {

    /**
     * Adds one product to the list. It returns Success(Unit) for the mapped success variant and
     * Failure(BackendIssue) for the error variant. An ApiError already carried by the Left of
     * eitherOperationCall passes through unchanged.
     */
    override suspend fun addItem(listId: String, productId: Long): Result<ApiError, Unit> {
        // The mutation takes the product id as an Int
        val products = listOf(FavoriteListProductMutation(productId.toInt()))
        val remoteMutation = AddProductToFavoriteListMutation(listId, products)

        // flatMap sends a Left straight to Failure and hands only a Right to the when below, so
        // the when never sees a transport-level error.
        return graphQLClient.eitherOperationCall(
            OptInStateLoader(remoteMutation, OptInResultMapper(), false, 0)
        ).flatMap { it ->
            when(it) {
                is ProductRemoveResult.Error -> { Result.Failure(ApiError.BackendIssue) }
                // Success is matched by equality rather than with is. The when is an expression
                // with no else, so these two branches must cover every possible mapped result.
                ProductRemoveResult.Success -> { Result.Success(Unit) }
            }
        }.also {
            // also runs after the Result is built, whether it is a success or a failure, so a
            // failed add still refreshes the pages. Its value is the Result itself, which is what
            // the method returns.
            almeTiaDataValidity.fetch()
        }
    }

    /**
     * Creates a list named name and returns the model that the cast mapper builds from the
     * mutation's data. A missing fragment becomes a failure below instead of a null model.
     */
    override suspend fun createList(name: String): Result<ApiError, FavoriteListModel> =
        graphQLClient.eitherOperationCall(
            ConsentStateLoader(
                CreateFavoriteListMutation(name),
                // variant 3 is the create mutation's list fragment as the list model, null when it is missing
                @Suppress("UNCHECKED_CAST") (ItemKeyMapper(3) as (CreateFavoriteListMutation.Data, List<*>) -> FavoriteListModel),
                false,
                0,
            )
        ).flatMap {
            // A reply without the list fragment maps to null. It is treated as a backend failure
            // rather than as a success with no model.
            if (it == null) {
                // Logged because, to the caller, this case reaches them only as a plain
                // BackendIssue.
                Logger.log("CreateFavoriteList returned null")
                // The labelled return leaves only the flatMap lambda, not createList, so the also
                // refresh below still runs for this failure.
                return@flatMap Result.Failure(ApiError.BackendIssue)
            }
            // After the null check, it is smart-cast to the non-null FavoriteListModel that the
            // Result type requires.
            Result.Success(it)
        }.also {
            // Also runs when creation failed or came back null.
            almeTiaDataValidity.fetch()
        }

    /**
     * Sends all productIds as strings in one mutation, so the batch is one request. The mutation
     * takes listId first, even though this method takes productIds first.
     */
    override suspend fun addItems(
        productIds: List<String>,
        listId: String,
    ): Result<ApiError, Unit> =
        graphQLClient.eitherOperationCall(
            ItemStatusLoader(
                DeleteProductFromFavoriteListMutation(listId, productIds),
                ItemStatusMapper(),
                false,
                0,
            )
        ).flatMap {
            // Any error payload becomes BackendIssue and its details are dropped. Only the success
            // object yields Success(Unit).
            when(it) {
                is ProductLoadResult.Error -> Result.Failure(ApiError.BackendIssue)
                ProductLoadResult.Success -> Result.Success(Unit)
            }
        }.also {
            // Refresh runs once for the whole batch, not once per product id, and also on failure.
            almeTiaDataValidity.fetch()
        }

    /**
     * Deletes the list with the given id. The mapped reply comes back as a ProductAddResult and is
     * reduced to Unit or BackendIssue.
     */
    override suspend fun deleteList(
        id: String,
    ): Result<ApiError, Unit> =
        graphQLClient.eitherOperationCall(
            ResultStatusLoader(
                DeleteFavoriteListMutation(id),
                ResultStatusMapper(),
                false,
                0,
            )
        ).flatMap {
            // Same reduction as the other writes: the error variant's contents are never
            // inspected.
            when(it) {
                is ProductAddResult.Error -> Result.Failure(ApiError.BackendIssue)
                ProductAddResult.Success -> Result.Success(Unit)
            }
        }.also {
            // Refresh runs after a failed delete as well, so pages reload even when the list still
            // exists.
            almeTiaDataValidity.fetch()
        }

    /**
     * Loads one list's items by cardId and builds the model directly. Unlike the writes, it has no
     * Failure path of its own, and the data it reads does not trigger almeTiaDataValidity.fetch().
     */
    override suspend fun getList(cardId: String): FavoriteListDetailModel =
        favoritesApi.getFavoriteListItems(cardId).let {
            // A missing images list (and other missing lists and flags) gives the model's empty default, and
            // nutriScore is only derived when properties is non-null. bonusSegmentId becomes a
            // String only when present. fenvoLorQuantity sums the bundle quantities, so
            // items of 2 and 3 give 5. A missing bundle list gives 0.
            FavoriteListDetailModel(
                id = it.id,
                title = it.description,
                items = it.items.map { item ->
                    FavoriteProductModel(
                        listItemId = item.id,
                        quantity = item.quantity,
                        productModel = Product2(
                            bonusEndDate = item.product.bonusEndDate,
                            bonusMechanism = item.product.bonusMechanism,
                            bonusPeriodDescription = item.product.bonusPeriodDescription,
                            bonusSegmentId = item.product.bonusSegmentId?.toString(),
                            bonusStartDate = item.product.bonusStartDate,
                            brand = item.product.brand,
                            currentPrice = item.product.currentPrice,
                            discountLabels = item.product.discountLabels.map { discountLabel ->
                                DiscountLabel2.create(
                                    DiscountType.fromCode(discountLabel.code),
                                    discountLabel.defaultDescription,
                                    discountLabel.amount,
                                    discountLabel.count,
                                    discountLabel.freeCount,
                                    discountLabel.actualCount,
                                    discountLabel.price,
                                    discountLabel.precisePercentage,
                                    discountLabel.unit?.toProductUnit()
                                )
                            },
                            promotionType = Product2.PromotionType.create(
                                item.product.promotionType,
                                item.product.segmentType
                            ),
                            extraDescriptions = item.product.extraDescriptions.orEmpty(),
                            hasListPrice = item.product.hasListPrice ?: false,
                            images = item.product.images?.map { image ->
                                ImageModel(
                                    url = image.url,
                                    width = image.width,
                                    height = image.height
                                )
                            }.orEmpty(),
                            isBonus = item.product.isBonus ?: false,
                            isBonusPrice = item.product.isBonusPrice ?: false,
                            isStapelBonus = item.product.isStapelBonus ?: false,
                            isFenvoLor = item.product.isFenvoLor,
                            mainCategory = item.product.mainCategory,
                            nutriScore = item.product.properties?.let { property ->
                                NutriScoreGrade.fromProperties(property)
                            },
                            orderAvailabilityDescription = item.product.orderAvailabilityDescription,
                            assortmentStatus = Product2.AssortmentStatus.fromCode(
                                item.product.orderAvailabilityStatus
                            ),
                            priceBeforeBonus = item.product.priceBeforeBonus,
                            properties = item.product.properties,
                            propertyIcons = item.product.propertyIcons.orEmpty(),
                            salesUnitSize = item.product.salesUnitSize,
                            shopType = Product2.ShopType.fromCode(item.product.shopType),
                            title = item.product.title,
                            fenvoLorQuantity = item.product.fenvoLorItems?.sumOf { item ->
                                item.quantity
                            } ?: 0,
                            webshopId = item.product.webshopId,
                            availableOnline = item.product.availableOnline ?: true,
                            stickers = item.product.stickers.orEmpty(),
                            isPreviouslyBought = item.product.isPreviouslyBought ?: false,
                            subCategory = item.product.subCategory,
                            subCategoryId = item.product.subCategoryId
                        )
                    )
                }
            )
        }

    /**
     * Returns the favorite lists with, for each, whether it holds productId and the list item id
     * of that product. The API's order of lists is kept.
     */
    override suspend fun getFavoriteLists(productId: Long): List<FavoriteProductListDetailsModel> =
        favoritesApi.getListsContainingProduct(productId).map { item ->
            FavoriteProductListDetailsModel(
                id = item.id,
                description = item.description,
                itemCount = item.itemCount,
                hasFavoriteProduct = item.hasFavoriteProduct,
                productImages = item.productImages.map { images ->
                    images.map {
                        // productImages is a list of image lists, and each inner list is mapped on
                        // its own so the nesting survives. For example, inner lists of three and
                        // one images give two ImageModel lists of sizes three and one.
                        ImageModel(
                            url = it.url,
                            width = it.width,
                            height = it.height
                        )
                    }
                },
                listItemIdOfFavoriteProduct = item.listItemIdOfFavoriteProduct
            )
        }

    /**
     * Renames list id to name in one mutation. The mapped reply is a ProductUpdateResult, and its
     * error variant becomes BackendIssue.
     */
    override suspend fun renameList(
        id: String,
        name: String,
    ): Result<ApiError, Unit> =
        graphQLClient.eitherOperationCall(
            ResponseStatusLoader(
                UpdateFavoriteListMutation(id, name),
                ResponseStatusMapper(),
                false,
                0,
            )
        ).flatMap {
            when(it) {
                is ProductUpdateResult.Error -> Result.Failure(ApiError.BackendIssue)
                // Only this object yields Success(Unit). A Left from the client never reaches this
                // when.
                ProductUpdateResult.Success -> Result.Success(Unit)
            }
        }.also {
            // Refresh runs after a failed rename too, so callers see reloaded pages either way.
            almeTiaDataValidity.fetch()
        }
}

/** Goes on with a successful call's model; a failed call keeps its ApiError. */
private inline fun <T, R> Either<ApiError, T>.flatMap(transform: (T) -> Result<ApiError, R>): Result<ApiError, R> =
    fold({ Result.Failure(it) }, transform)
