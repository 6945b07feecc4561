/*
 * Builds the detail model for one product by running two requests side by side in the caller's
 * coroutine scope and merging their results. The REST product-detail call produces the core model:
 * the product card, the description HTML, the filtered properties and any bundle items, each
 * mapped to Product2. The GraphQL call is optional. Its request errors are logged and become null,
 * and only its image set and related virtual bundles are copied over the core model's
 * placeholders. A failure of the REST call is not caught here, so it reaches the caller of invoke.
 */
package productdetail

import app.checkout7.ActivationStatus
import app.checkout7.DiscountLabel2
import app.checkout7.NutriScoreGrade
import app.checkout7.Product2
import app.fir.model.ProductDetailPropertyModel
import app.fir.model.ProductDetailsImagesModel
import app.fir.model.ProductDetailsModel
import app.image.ImageModel
import app.mapping3.DiscountType
import app.mapping3.toProductUnit
import app.productdetails.ProductDetailsQuery
import app.fenvolor.FenvoLorProductList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import logging.Logger
import mapper2.toProductDetailModel
import nl.ah.appie.framework.network.error.RequestException
import productdetails.ProductDetailsFetcher
import productdetails.ProductDetailsMapper

/**
 * Holds the repository, product id and refresh flag for one fetch. Each call to invoke starts both
 * requests anew, with no result kept between calls.
 */
class ProductDetailsFetchCoroutine(
    private val repository: DefaultProductDetailRepository,
    private val productId: Long,
    private val forceRefresh: Boolean
) {
    /**
     * Both requests start before either is awaited, so the wait is about as long as the slower
     * one. The GraphQL result is awaited first, but invoke returns only after both have finished.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): ProductDetailsModel {
        // Started first and awaited last. This deferred carries the whole mapped model, with
        // images and related bundles left as placeholders that the final copy replaces.
        val productDetailsDeferred = coroutineScope.async {
            // forceRefresh is passed straight to the API. Any exception here fails this deferred
            // and is rethrown by its await further down.
            val response = repository.productDetailApi.fetchProductDetails(productId, forceRefresh)
            val productCard = response.productCard
            // Null flags such as isFavorite and nix18 count as false. numberOfLinkedItems is the
            // sum of the bundle item quantities, so quantities 2 and 3 give 5, and no bundle items
            // gives 0. For the main product the Nutri-Score is read from the response properties,
            // while for bundle items it comes from each item's own card properties. Bundle items
            // are built without discount labels or label type, and their linked count comes from
            // fenvoLorItems.
            ProductDetailsModel(
                product = Product2(
                    availableOnline = productCard.availableOnline ?: true,
                    activationStatus = ActivationStatus.fromValue(productCard.activationStatus),
                    bonusEndDate = productCard.bonusEndDate,
                    bonusMechanism = productCard.bonusMechanism,
                    bonusPeriodDescription = productCard.bonusPeriodDescription,
                    bonusSegmentId = productCard.bonusSegmentId?.toString(),
                    bonusStartDate = productCard.bonusStartDate,
                    brand = productCard.brand,
                    currentPrice = productCard.currentPrice,
                    discountLabels = productCard.discountLabels?.map { input ->
                        val type = DiscountType.fromCode(input.code)
                        // Each label keeps its raw amounts and counts. The type is derived from
                        // the label code, the unit is converted only when present, and a null
                        // label list becomes an empty one.
                        DiscountLabel2.create(
                            type,
                            input.defaultDescription,
                            input.amount,
                            input.count,
                            input.freeCount,
                            input.actualCount,
                            input.price,
                            input.precisePercentage,
                            input.unit?.toProductUnit(),
                        )
                    }.orEmpty(),
                    promotionType = Product2.PromotionType.create(
                        productCard.shopType, productCard.segmentType
                    ),
                    extraDescriptions = productCard.extraDescriptions.orEmpty(),
                    hasListPrice = productCard.hasListPrice ?: false,
                    hqId = productCard.hqId,
                    images = productCard.images?.map { input ->
                        ImageModel(input.url, input.width, input.height)
                    }.orEmpty(),
                    isBonus = productCard.isBonus ?: false,
                    isBonusPrice = productCard.isBonusPrice ?: false,
                    isFavorite = productCard.isFavorite == true,
                    isStapelBonus = productCard.isStapelBonus ?: false,
                    isFenvoLor = productCard.isFenvoLor ?: false,
                    mainCategory = productCard.mainCategory,
                    minBestBeforeDays = productCard.minBestBeforeDays,
                    nutriScore = response.properties?.let { input ->
                        NutriScoreGrade.fromProperties(input)
                    },
                    orderAvailabilityDescription = productCard.orderAvailabilityDescription,
                    assortmentStatus = Product2.AssortmentStatus.fromCode(
                        productCard.orderAvailabilityStatus
                    ),
                    priceBeforeBonus = productCard.priceBeforeBonus,
                    properties = productCard.properties,
                    propertyIcons = productCard.propertyIcons.orEmpty(),
                    salesUnitSize = productCard.salesUnitSize,
                    shopType = Product2.ShopType.fromCode(
                        productCard.shopType
                    ),
                    subCategory = productCard.subCategory,
                    subCategoryId = productCard.subCategoryId,
                    title = productCard.title,
                    fenvoLorQuantity = productCard.bundleItems?.sumOf { it.quantity } ?: 0,
                    webshopId = productCard.webshopId,
                    isPreviouslyBought = productCard.isPreviouslyBought ?: false,
                    labelType = productCard.labelType,
                ),
                nix18 = productCard.nix18 == true,
                bonusSegmentDescription = productCard.bonusSegmentDescription,
                description =
                response.tradeItem?.marketingInformationModule?.let { mapper ->
                    buildString {
                        // The HTML is built only when the marketing module exists, and a message
                        // "Fresh" becomes <p>Fresh</p>. If the module exists but both of its
                        // fields are null, the result is an empty string and descriptionHighlights
                        // is not used, because the fallback applies only when the module itself is
                        // null.
                        mapper.tradeItemMarketingMessage?.let { message ->
                            append("<p>$message</p>")
                        }
                        // Each feature benefit is appended in order as its own list item, so
                        // benefits A and B give <li>A</li><li>B</li> after the paragraph.
                        mapper.tradeItemFeatureBenefit?.forEach { featureBenefitItem ->
                            append("<li>$featureBenefitItem</li>")
                        }
                    }
                } ?: response.productCard.descriptionHighlights,

                extraDescription = productCard.extraDescriptions?.joinToString("\n"),
                // Only properties of a known type are shown, except the Nutri-Score
                descriptionProperties = response.properties?.filterKeys { key ->
                    ProductDetailPropertyModel.PropertyType.values()
                        .any { propertyType -> propertyType.getValue() == key } &&
                        key != ProductDetailPropertyModel.PropertyType.PROPERTY_NUTRI_SCORE.getValue()
                }?.map {
                    // Each remaining entry keeps its key and value, in the map's order. When the
                    // response has no properties, this field stays null rather than becoming an
                    // empty list.
                    ProductDetailPropertyModel(it.key, it.value)
                },
                disclaimerText = response.disclaimerText,
                unitPriceDescription = productCard.unitPriceDescription,
                productFir = response.toProductDetailModel(),
                productDetailsImages = ProductDetailsImagesModel(emptyList()),
                fenvoLorProductList = response.productCard.bundleItems?.let { bundleItems ->
                    FenvoLorProductList(bundleItems.map { bundle ->
                        Product2(
                            availableOnline = bundle.productCard.availableOnline ?: true,
                            activationStatus = ActivationStatus.fromValue(
                                bundle.productCard.activationStatus
                            ),
                            bonusEndDate = bundle.productCard.bonusEndDate,
                            bonusMechanism = bundle.productCard.bonusMechanism,
                            bonusPeriodDescription = bundle.productCard.bonusPeriodDescription,
                            bonusSegmentId = bundle.productCard.bonusSegmentId?.toString(),
                            bonusStartDate = bundle.productCard.bonusStartDate,
                            brand = bundle.productCard.brand,
                            currentPrice = bundle.productCard.currentPrice,
                            promotionType = Product2.PromotionType.create(
                                bundle.productCard.shopType,
                                bundle.productCard.segmentType
                            ),
                            extraDescriptions = bundle.productCard.extraDescriptions.orEmpty(),
                            hasListPrice = bundle.productCard.hasListPrice ?: false,
                            hqId = bundle.productCard.hqId,
                            images = bundle.productCard.images?.map { input ->
                                ImageModel(input.url, input.width, input.height)
                            }.orEmpty(),
                            isBonus = bundle.productCard.isBonus ?: false,
                            isBonusPrice = bundle.productCard.isBonusPrice ?: false,
                            isFavorite = bundle.productCard.isFavorite == true,
                            isStapelBonus = bundle.productCard.isStapelBonus ?: false,
                            isFenvoLor = bundle.productCard.isFenvoLor ?: false,
                            mainCategory = bundle.productCard.mainCategory,
                            minBestBeforeDays = bundle.productCard.minBestBeforeDays,
                            nutriScore = bundle.productCard.properties?.let { input ->
                                NutriScoreGrade.fromProperties(input)
                            },
                            orderAvailabilityDescription = bundle.productCard.orderAvailabilityDescription,
                            assortmentStatus = Product2.AssortmentStatus.fromCode(
                                bundle.productCard.orderAvailabilityStatus
                            ),
                            priceBeforeBonus = bundle.productCard.priceBeforeBonus,
                            properties = bundle.productCard.properties,
                            propertyIcons = bundle.productCard.propertyIcons.orEmpty(),
                            salesUnitSize = bundle.productCard.salesUnitSize,
                            shopType = Product2.ShopType.fromCode(
                                bundle.productCard.shopType
                            ),
                            subCategory = bundle.productCard.subCategory,
                            subCategoryId = bundle.productCard.subCategoryId,
                            title = bundle.productCard.title,
                            fenvoLorQuantity = bundle.productCard.fenvoLorItems?.sumOf { it.quantity }
                                ?: 0,
                            webshopId = bundle.productCard.webshopId,
                            isPreviouslyBought = bundle.productCard.isPreviouslyBought ?: false,
                        )
                    })
                },
                relatedVirtualBundles = null
            )
        }

        // Runs alongside the REST call. The product id is narrowed to Int for the query, and the
        // fetcher's last two arguments are fixed values.
        val productDetailsGraphQLDeferred = coroutineScope.async {
            try {
                // Only RequestException is caught. Any other exception from this call fails the
                // deferred, and the handler around its await lets it through as well.
                repository.graphQLClient.operationCall(
                    ProductDetailsFetcher(
                        ProductDetailsQuery(productId.toInt()),
                        ProductDetailsMapper(),
                        false, 0
                    )
                )
            } catch (exception: RequestException) {
                // Logging and then returning null lets this deferred complete normally, so the
                // merge step sees missing GraphQL data instead of an error.
                Logger.error(exception)
                null
            }
        }

        // A failing GraphQL request only loses the extra images and related bundles
        val productDetailsGraphQL = try {
            // This await is guarded by the same RequestException handling that wraps the call
            // inside the block, logging it in the same way.
            productDetailsGraphQLDeferred.await()
        } catch (exception: RequestException) {
            Logger.error(exception)
            null
        }

        // This await has no try, so a failed REST request ends invoke with that exception.
        val productDetails = productDetailsDeferred.await()

        // copy keeps every REST-derived field and swaps in only the GraphQL parts. With a null
        // GraphQL result, images fall back to an empty ProductDetailsImagesModel and related
        // bundles stay null, which matches the placeholders set when the model was built.
        return productDetails.copy(
            productDetailsImages = productDetailsGraphQL?.multipleImages
                ?: ProductDetailsImagesModel(emptyList()),
            relatedVirtualBundles = productDetailsGraphQL?.relatedVirtualBundles
        )
    }
}
