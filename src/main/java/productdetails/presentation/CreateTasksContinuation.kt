/*
 * Assembles the ordered sections of a product detail screen from previously loaded items.
 * createTasks takes the first ProductDetailViewData in the input and asks the creator for
 * cross-sell, recipe suggestion and variant lanes. It maps related bundles and the product's own
 * bundle items to card view data, then joins every non-null section into a ListResult. Filters,
 * when present, become search filters for analytics on the bundle cards. A campaign visit is
 * counted whenever the cross-sell lane has products.
 */
package productdetails.presentation

import app.experiment.variation.ExperimentRegistry
import app.filter.model.AnalyticsExtraMetaData
import app.helpers.ListResult
import app.product.listing.mapRelatedBundleLane
import app.recipe2.RecipeSuggestionsLaneViewData
import app.search.mapping.toSearchFilters
import app.search2.SearchArgs
import productcard.ResponsiveProductCardViewDataMapperParams
import productdetail.viewdata.ProductExtraInfoViewData
import productdetail.viewdata.ProductDescription
import productdetail.viewdata.ProductDetailViewData
import productdetail.viewdata.RelatedVirtualBundlesViewData
import productdetail.viewdata.VariantLaneViewData
import productdetail.viewdata.FenvoLorProductListViewData

class CreateTasksContinuation(
    private val creator: CrossSellAndProductVariantsTaskCreator,
    private val includeCrossSell: Boolean,
    private val productId: Long?,
    private val filters: SearchArgs?,
    private val fetchVariants: Boolean
) {

    /**
     * Returns null when no section is produced; with no ProductDetailViewData in products, only
     * the variant lane can appear.
     */
    suspend fun createTasks(products: List<Any?>): ListResult<Any>? {
        val mgetData =
            products.filterIsInstance<ProductDetailViewData>().firstOrNull()
        val productDetailsModel = mgetData?.productDetailsModel
        val crossSellProducts: CrossSellLaneViewData? =
            creator.getCrossSellProducts(includeCrossSell, productId, filters)

        // The flag is read first because getRecipeSuggestions takes it as an argument.
        val isCookingLabelForRecipesEnabled: Boolean =
            creator.isCookingLabelForRecipesEnabledUseCase()

        val recipeSuggestions: RecipeSuggestionsLaneViewData? =
            creator.getRecipeSuggestions(productId, isCookingLabelForRecipesEnabled)

        // A product counts as a virtual bundle when it has at least one bundle item; a missing
        // model or list counts as zero, so fetchVariants then passes through unchanged.
        val mHasVirtualBundles =
            (productDetailsModel?.fenvoLorProductList?.fenvoLorItems?.size ?: 0) > 0

        // Variants are not fetched for products that consist of a virtual bundle
        val productVariants: VariantLaneViewData? =
            creator.getProductVariantsIfNeeded(
                fetchVariants = fetchVariants && !mHasVirtualBundles,
                productDetailsModel = productDetailsModel,
                filters = filters
            )

        // Null unless the model carries related virtual bundles; filterParams stays null when no
        // filters were given.
        val relatedBundles: RelatedVirtualBundlesViewData? = productDetailsModel
            ?.relatedVirtualBundles
            ?.let {
                val filterParams = filters?.let { args ->
                    AnalyticsExtraMetaData(
                        searchFilters = (args).toSearchFilters()
                    )
                }
                mapRelatedBundleLane(
                    it,
                    creator.largeProductCardViewDataMapper,
                    filterParams
                )
            }

        // Both a null lane and an empty product list skip the count, so the experiment visit is
        // recorded only when the lane has at least one product.
        if (crossSellProducts?.products?.isNotEmpty() == true) {
            creator.countCampaignVisitUseCase(arrayOf(ExperimentRegistry.PdpCrossSellReRanking.instance))
        }

        return if (mgetData != null) {
            // Each bundle item is copied with itemCard cleared and mapped to a responsive card
            // with right swipe disabled on its small card; without filters the search filters are
            // an empty list.
            val fenvoLorProductList = mgetData.productDetailsModel
                .fenvoLorProductList
                ?.let { bundleList ->
                    val productCards = bundleList
                        .fenvoLorItems
                        .map { product ->
                            creator.responsiveProductCardViewDataMapper.map(
                                ResponsiveProductCardViewDataMapperParams(
                                    model = product.copy(itemCard = null),
                                    originToSourcePage = "bundle-products",
                                    analyticsExtraMetaData = AnalyticsExtraMetaData(
                                        searchFilters = if (filters != null) (filters).toSearchFilters() else emptyList()
                                    )
                                )
                            ).let { card ->
                                card.withSmallProductCard(
                                    smallProductCardViewData = card.smallProductCardViewData.copy(
                                        enableRightSwipe = false
                                    )
                                )
                            }
                        }
                    // The small and large card lists both come from productCards, so they have
                    // equal length and matching order.
                    FenvoLorProductListViewData(
                        productCards.map {
                            it.smallProductCardViewData
                        },
                        largeProductCardViewData = productCards.map {
                            it.largeProductCardViewData
                        }
                    )
                }

            // Argument order sets section order in the result, and listOfNotNull drops every
            // absent section; the description section appears when the text is non-blank or there
            // is at least one description property.
            listOfNotNull<Any>(
                mgetData.productDetailsModel.productFir.nutriScoreGrade,
                if (!mgetData.productDetailsModel.description.isNullOrBlank() || !mgetData.productDetailsModel.descriptionProperties.isNullOrEmpty())
                    ProductDescription(
                        description = mgetData.productDetailsModel.description,
                        descriptionProperties = mgetData.productDetailsModel.descriptionProperties
                    )
                else null,
                relatedBundles,
                recipeSuggestions,
                productVariants,
                *listOf(
                    mgetData.getShortDescriptionViewData(),
                    mgetData.getIngredientsViewData(),
                    mgetData.getNutritionValuesViewData(),
                    mgetData.getExtraDescriptionViewData(),
                    mgetData.getContentAndWeightViewData(),
                    mgetData.getClimateViewData(),
                    mgetData.getIconsListViewData(),
                    mgetData.getUsageViewData(),
                    mgetData.getPreservingViewData(),
                    mgetData.getOriginViewData(),
                    mgetData.contactsViewData,
                    mgetData.extraInfoViewData
                ).toTypedArray(),
                fenvoLorProductList,
                crossSellProducts?.let {
                    // Rebuilt from only the products of the fetched lane.
                    CrossSellLaneViewData(
                        products = crossSellProducts.products
                    )
                },
                ProductExtraInfoViewData(
                    hqId = mgetData.productDetailsModel.product.hqId,
                    priceDisclaimerText = mgetData.productDetailsModel.disclaimerText,
                    showNix18 = mgetData.productDetailsModel.nix18
                )

            ).takeIf { it.isNotEmpty() }?.let { ListResult(it) }
        } else {
            // The leading null is dropped, so this yields a one-item result holding the variant
            // lane, or null when there is none.
            listOfNotNull<Any>(
                null,
                productVariants
            ).takeIf { it.isNotEmpty() }?.let { ListResult(it) }
        }
    }
}
