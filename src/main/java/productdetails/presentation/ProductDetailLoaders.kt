/*
 * Loads the optional lanes of the product detail page: cross-sell recommendations, product
 * variants and recipe suggestions. Each loader returns null when its gate is off or its input is
 * missing. It also returns null when the request fails with a RequestException, which is logged;
 * other exceptions reach the caller. Cross-sell and variant results are mapped with the large
 * product card mapper. Only the cross-sell load reports timing to the action tracker.
 */
package productdetails.presentation

import com.eldevex.albertheijn.R

import app.campaign2.CountCampaignVisitUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.featureflags.FeatureFlag
import app.fir.model.ProductDetailsModel
import app.filter.model.AnalyticsExtraMetaData
import app.label.text.ResourceString
import app.mapping3.formatWebShopItemId
import app.performance.ActionTracker
import app.product.details3.ProductDetailRepositoryHolder
import app.product.details3.ProductFeatureStateUseCase
import app.product.details3.ProductRecommendationsUseCase
import app.product.listing.mapRecommendations
import app.product.listing.mapRecommendedProducts
import app.recipe2.RecipesLaneViewData
import app.recipes.usecase.GetRecipeSuggestionsForProductUseCase
import app.recipes.usecase.IsCookingLabelForRecipesEnabledUseCase
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.search2.SearchArgs
import app.search.mapping.toSearchFilters
import logging.Logger
import nl.ah.appie.framework.network.error.RequestException
import productcard.AdaptiveProductCardViewDataFactory
import productcard.LargeProductCardViewDataMapper
import productdetail.viewdata.ProductDetailPerformanceAction
import productdetail.viewdata.VariantLaneViewData
import recommendation.ProductRecommendations
import tj.n

class ProductDetailLoaders(
    countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val getCrossSellProductsUseCase: ProductRecommendationsUseCase,
    private val getProductDetailPageFeatureConfigUseCase: ProductFeatureStateUseCase,
    private val getProductVariantsUseCase: ProductDetailRepositoryHolder,
    private val getRecipeSuggestionsForProductUseCase: GetRecipeSuggestionsForProductUseCase,
    private val isCookingLabelForRecipesEnabledUseCase: IsCookingLabelForRecipesEnabledUseCase,
    private val largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
    private val observeRecipeCategoriesUseCase: ObserveRecipeCategoriesUseCase,
    private val performanceActionMonitor: ActionTracker,
    private val responsiveProductCardViewDataMapper: AdaptiveProductCardViewDataFactory,
) {
    private val countCampaignVisitUseCase: CountCampaignVisitUseCase = countCampaignVisitUseCase

    /**
     * Returns null when cross-sell is disabled or articleId is null, so the performance action is
     * started only for actual loads.
     */
    suspend fun loadCrossSellProducts(
        isCrossSellEnabled: Boolean,
        articleId: Long?,
        searchArgs: SearchArgs?,
    ): ProductCrossSellLaneViewData? {
        if (!isCrossSellEnabled) {
            return null
        }

        if (articleId != null) {
            val crossSellPerformanceAction =
                ProductDetailPerformanceAction.CrossSellLoadingPerformanceAction.CROSS_SELL_LOADING

            // The tracked action is started before the request, and handleCrossSellActionProgress
            // closes it once the result arrives. A RequestException reports it as an error
            // instead.
            return try {
                performanceActionMonitor.startAction(crossSellPerformanceAction)
                val crossSellResult = getCrossSellProductsUseCase.loadRecommendations(articleId)
                handleCrossSellActionProgress(crossSellPerformanceAction, crossSellResult)
                crossSellResult?.let {
                    // The analytics carry the search filters, or an empty list when searchArgs is
                    // null, and the article id as text; for example, 8712 becomes "8712".
                    val analytics = AnalyticsExtraMetaData(
                        filters = searchArgs?.toSearchFilters().orEmpty(),
                        productId = articleId.toString(),
                    )
                    // An empty recommendation result is still mapped here, even though its action
                    // was cancelled rather than finished.
                    it.mapRecommendations(largeProductCardViewDataMapper, analytics)
                }
            } catch (exception: RequestException) {
                Logger.logError(exception, "Failed to get cross sell product")
                performanceActionMonitor.reportError(crossSellPerformanceAction, exception)
                null
            }
        }
        return null
    }

    /**
     * A null result or one with no products cancels the action, so only loads that yield at least
     * one product are recorded as finished.
     */
    private fun handleCrossSellActionProgress(
        crossSellPerformanceAction: ProductDetailPerformanceAction.CrossSellLoadingPerformanceAction,
        crossSellResult: ProductRecommendations?,
    ) {
        if (crossSellResult == null) {
            performanceActionMonitor.cancelAction(crossSellPerformanceAction)
        } else {
            if (crossSellResult.products.isEmpty()) {
                performanceActionMonitor.cancelAction(crossSellPerformanceAction)
            } else {
                performanceActionMonitor.finishAction(crossSellPerformanceAction)
            }
        }
    }

    /**
     * Needs the caller's flag, the PRODUCT_DETAIL_PAGE_OTHER_VARIANTS feature flag and non-null
     * product details. The feature config is read before the details are checked.
     */
    suspend fun loadProductVariants(
        isVariantsEnabled: Boolean,
        productDetails: ProductDetailsModel?,
        searchArgs: SearchArgs?,
    ): VariantLaneViewData? {
        if (!isVariantsEnabled) {
            return null
        }
        val config = getProductDetailPageFeatureConfigUseCase.getState()
        val isEnabled = config.featureFlags.contains(FeatureFlag.PRODUCT_DETAIL_PAGE_OTHER_VARIANTS)
        if (isEnabled && productDetails != null) {
            return try {
                // Requests at most six variants for the product's id, brand (empty when null) and
                // type number, and a null result maps to null. The variant analytics are built
                // only when searchArgs is given, and unlike the cross-sell analytics they carry no
                // product id.
                getProductVariantsUseCase.getProductVariants(
                    webShopItemId = productDetails.product.productId,
                    brandName = productDetails.product.brandName.orEmpty(),
                    typeNumber = productDetails.product.typeNumber,
                    maximumNumberOfProductVariants = GET_PRODUCT_VARIANTS_LIMIT,
                )?.mapRecommendedProducts(
                    mapper = largeProductCardViewDataMapper,
                    sourceProductId = productDetails.product.productId.formatWebShopItemId(),
                    products = searchArgs?.let { args ->
                        AnalyticsExtraMetaData(
                            filters = args.toSearchFilters(),
                            productId = null,
                        )
                    },
                )
            } catch (exception: RequestException) {
                // Failures here are only logged; unlike cross-sell, no performance action is
                // reported.
                Logger.logError(exception, "Failed to get product variants")
                null
            }
        }
        return null
    }

    /**
     * Only a null product id skips the load; the enabled flag doesn't gate it but is handed to
     * RecipeSuggestionsContinuation.
     */
    suspend fun loadRecipeSuggestions(productWebShopItemId: Long?, enabled: Boolean): RecipesLaneViewData? {
        if (productWebShopItemId != null) {
            try {
                val maximumNumberOfSuggestions = RECIPE_SUGGESTIONS_COUNT
                val recipesFlow = getRecipeSuggestionsForProductUseCase.getSuggestionsForProduct(
                    productWebShopItemId = productWebShopItemId,
                    maximumNumberOfSuggestions = maximumNumberOfSuggestions,
                )
                // The suggestions flow, the observed recipe categories and the continuation go to
                // tj.h0_2, and n() on its result gives the recipe list for the lane.
                val recipes = tj.h0_2(
                    recipesFlow,
                    observeRecipeCategoriesUseCase.observeCategories(),
                    RecipeSuggestionsContinuation(enabled),
                ).n()
                // The lane is built around the recipes with fixed arguments: 1L, the suggestions
                // title resource and two false values.
                return RecipesLaneViewData(
                    1L,
                    ResourceString(R.string.product_detail_recipe_suggestions_title),
                    recipes,
                    false,
                    false,
                )
            } catch (e: RequestException) {
                // A RequestException is logged with its message, and the method then falls through
                // to return null.
                Logger.log("${e.message} in getRecipeSuggestions")
            }
        }
        return null
    }

    private companion object {
        /**
         * Caps for the variant request and the recipe suggestions, six and seven respectively.
         */
        const val GET_PRODUCT_VARIANTS_LIMIT = 6
        const val RECIPE_SUGGESTIONS_COUNT = 7
    }
}
