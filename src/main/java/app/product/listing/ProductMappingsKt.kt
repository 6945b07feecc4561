/*
 * Converts product models into product-detail view data: lanes of large product cards, the image
 * pager with its indicator, and label icons. Each lane function passes every product through a
 * large-card mapper with its own list name and analytics metadata, casts each result to
 * LargeProductCardViewData and wraps the list in that lane's view data type. Output order follows
 * input order, and an empty input gives an empty lane.
 */
package app.product.listing

import analytics.params.toParams
import app.checkout7.Product2
import app.checkout7.ProductLabel
import app.fir.model.ProductDetailsImagesModel
import app.fir.model.ProductImageModel
import app.filter.model.AnalyticsExtraMetaData
import app.image.ImageModel
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductCardViewData
import app.model.basket.PropertyIconListViewData
import app.model.basket.PropertyIconViewData
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import productcard.LargeProductCardViewDataMapper
import productcard.LargeProductCardViewDataMapperContract
import productcard.LargeProductCardViewDataMapperParams
import productdetail.viewdata.ProductRelatedVirtualBundlesViewData as RelatedVirtualBundlesViewData
import productdetail.viewdata.ProductVariantLaneViewData as VariantLaneViewData
import product.model.RecommendedProductList
import productdetails.presentation.ProductCrossSellLaneViewData as CrossSellLaneViewData
import image.source.toUrl
import my.EventParamKey
import zoomimage.ProductImageViewData

val excludedIngredientTerms = listOf(
    "ei",
    "eiwit",
    "boekweit",
    "alfrocheiro",
    "eik",
    "geit",
    "cichorei",
    "lein",
    "prei",
    "heilig",
    "protein",
    "casei",
    "scheid",
    "vloei",
    "melkzuur",
    "kokosmelk"
)

/**
 * Re-runs each existing card's original product through the mapper and keeps its list name and
 * analytics, but always enables the bottom-left AB-test price.
 */
fun List<ProductCardViewData>.mapToLargeCards(
    largeProductCardViewDataMapper: LargeProductCardViewDataMapperContract
): List<LargeProductCardViewData> = map {
    val params = LargeProductCardViewDataMapperParams(
        it.originalProduct,
        it.listName,
        it.analyticsExtraMetaData,
        canShowBottomLeftABTestPrice = true
    )
    // The cast throws ClassCastException if the mapper returns any other card type, which applies
    // to every lane function here.
    largeProductCardViewDataMapper.map(params) as LargeProductCardViewData
}

/**
 * Each product is mapped with its origin context cleared under the "similar-product" list name.
 * The parent id parameter comes first in the firebase params, followed by the caller's params, or
 * by none when the metadata is null. The whole lane is tagged with the same parent id.
 */
fun List<Product2>.mapRecommendedProducts(
    largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
    parentProductId: String,
    analyticsMetaData: AnalyticsExtraMetaData?
): VariantLaneViewData = map { product ->
    val params = LargeProductCardViewDataMapperParams(
        product = product.copy(originContext = null),
        listName = "similar-product",
        analyticsExtraMetaData = AnalyticsExtraMetaData(
            firebaseParams = listOf(
                ParentProductIdSource(
                    parentProductId,
                    EventParamKey.RECOMMENDED_PRODUCT_PARENT_ID
                )
            ) + (analyticsMetaData?.firebaseParams ?: emptyList()),
            parentProductId = parentProductId
        )
    )
    largeProductCardViewDataMapper.map(params) as LargeProductCardViewData
}.let { VariantLaneViewData(parentProductId, it) }

/**
 * Unlike the other lanes, the caller's analytics metadata is passed through unchanged and may stay
 * null.
 */
fun List<Product2>.mapRelatedBundleLane(
    largeProductCardViewDataMapper: LargeProductCardViewDataMapperContract,
    analyticsMetaData: AnalyticsExtraMetaData?
): RelatedVirtualBundlesViewData = map { product ->
    val params = LargeProductCardViewDataMapperParams(
        product = product.copy(originContext = null),
        listName = "related-virtual-bundle-lane",
        analyticsExtraMetaData = analyticsMetaData
    )
    largeProductCardViewDataMapper.map(params) as LargeProductCardViewData
}.let { RelatedVirtualBundlesViewData(it) }

/**
 * Builds the two parallel lists of the image pager: the indicator uses small images and the pages
 * use large images. In both lists the entry at selectedIndex is the only one flagged, and none is
 * flagged when the index is out of range.
 */
fun ProductDetailsImagesModel.buildPagination(
    product: Product2,
    selectedIndex: Int,
    showAllImages: Boolean,
    isZoomEnabled: Boolean
): ProductImagePagerViewData {
    // When showAllImages is false, at most the first image is kept; with no multipleImages the
    // list is empty.
    val imagePager: List<ProductImageModel> = when {
        showAllImages -> multipleImages
        else -> listOfNotNull(multipleImages.firstOrNull())
    }

    // Falls back to the tallest product image only when no pager images exist. The indicator is
    // still built from imagePager, so in that case it is empty while the pager shows one page. If
    // both sources are empty, both lists are empty.
    val imageModels: List<ImageModel> = imagePager.map { it.large }.ifEmpty {
        listOfNotNull(product.images.maxByOrNull { it.height })
    }

    val pagerIndicatorViewData: PagerIndicatorViewData = imagePager.mapIndexed { index, item ->
        ProductImageViewData(
            selectedIndex == index,
            item.small.toUrl(usePlaceholderImage = true)
        )
    }.let(::PagerIndicatorViewData)

    val pagerViewData: List<ProductImageViewData> = imageModels.mapIndexed { index, item ->
        ProductImageViewData(
            selectedIndex == index,
            item.toUrl(usePlaceholderImage = true)
        )
    }

    return ProductImagePagerViewData(
        images = pagerViewData,
        pagerIndicatorViewData = pagerIndicatorViewData,
        swipePageImageSource = PagerMode.PAGER,
        isZoomEnabled = isZoomEnabled
    )
}

fun List<ProductLabel>.toSummaryItems(): PropertyIconListViewData {
    // Shows at most the first two labels; for example, five labels give two icons.
    return take(2).map(::PropertyIconViewData).run(::PropertyIconListViewData)
}

/**
 * Appends this recommendation list's own params to the caller's firebase params. When the caller
 * passes no metadata, it builds new metadata holding only those params, with null as its second
 * argument.
 */
fun RecommendedProductList.mapRecommendations(
    largeProductCardViewDataMapper: LargeProductCardViewDataMapper,
    analyticsMetaData: AnalyticsExtraMetaData?
): CrossSellLaneViewData = products.map {
    val params = LargeProductCardViewDataMapperParams(
        it.copy(originContext = null),
        listName = "recommendation",
        analyticsExtraMetaData = analyticsMetaData?.copy(
            firebaseParams = analyticsMetaData.firebaseParams + this.toParams()
        ) ?: AnalyticsExtraMetaData(this.toParams(), null)
    )
    largeProductCardViewDataMapper.map(params) as LargeProductCardViewData
}.let(::CrossSellLaneViewData)
