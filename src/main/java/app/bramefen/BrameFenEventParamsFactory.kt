/*
 * Builds analytics parameter bundles for product and promotion tiles in lists. Each public method
 * wraps the tile in an EcommerceItem with quantity one and its carousel and list indices. It then
 * pairs that item with the list name, the current order id and a list of typed parameters.
 * Parameters that resolve to null are dropped by listOfNotNull, and extra metadata parameters are
 * appended last. List contents and order state are read from the use cases at call time, so
 * quantity and order-mode values can change between calls.
 */
package app.bramefen

import analytics.params.BonusBoxStatusParam
import analytics.params.BonusTypeParam
import analytics.params.ItemCategoryParam
import analytics.params.ItemIdParam
import analytics.params.ItemNameParam
import analytics.params.ItemPriceParam
import analytics.params.ListNameParam
import analytics.params.ProductPositionParam
import analytics.params.ProductTypeParam
import analytics.params.QuantityParam
import analytics13.ProductEventParams
import app.analytics.event.EcommerceItem
import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.mapping3.formatWebShopItemId
import app.search.params.InOrderModeParam
import app.swipe.ItemRelativePosition
import bonus6.AlvoVanModel
import listdomain.GetCurrentListUseCase
import listdomain.GetOrderModelUseCase
import shop.availability.ProductAvailabilityMessages
import garletro.GarleTro
import my.CurrencyParam
import java.util.Locale

class BrameFenEventParamsFactory(
    private val getCurrentListUseCase: GetCurrentListUseCase,
    private val getCurrentOrderUseCase: GetOrderModelUseCase,
    private val productLabelFactory: ProductAvailabilityMessages,
) : ProductParamsFactory {

    /**
     * Parameters for a regular product tile; price, category, bonus status and product type are
     * left out when their source data is missing.
     */
    fun createProductParams(
        position: ItemRelativePosition,
        listName: String,
        product: Product2,
        extraMetaData: AnalyticsExtraMetaData?,
    ): ProductEventParams {
        // parentPosition becomes the carousel index and position the index inside it; the label
        // comes from the availability messages for this product.
        val interactionDataProduct = EcommerceItem(
            product = product,
            quantity = DEFAULT_QUANTITY,
            listName = listName,
            carouselIndex = position.parentPosition,
            listIndex = position.position,
            label = productLabelFactory.describeAvailability(product),
        )
        return with(interactionDataProduct) {
            // The order id falls back to 0 without an order model, and InOrderModeParam is true
            // only when one exists. The bonus type reads "bonus box <mechanism>" for BONUS_BOX,
            // else "<promotionType> <mechanism>". The category joins main and sub, e.g. "A" and
            // "B" give "A/B" and "A" alone gives "A"; no main category drops it. ProductTypeParam
            // appears only when isFenvoLor is set and fenvoLorQuantity exceeds 1. Quantity is the
            // count on the current list, or 0 with no list.
            ProductEventParams(
                interactionDataProduct,
                listName,
                getCurrentOrderUseCase.orderModel?.orderId ?: 0L,
                listOfNotNull(
                    ItemIdParam(product.webshopId.formatWebShopItemId()),
                    ItemNameParam(product.title),
                    ProductPositionParam(position),
                    product.currentPrice?.toDouble()?.let(::ItemPriceParam),
                    ListNameParam(listName),
                    BonusTypeParam(
                        "${if (product.promotionType == Product2.PromotionType.BONUS_BOX) "bonus box" else product.promotionType} ${product.bonusMechanism}",
                    ),
                    CurrencyParam,
                    QuantityParam(getCurrentListUseCase.currentList?.getItemCount(product) ?: 0),
                    InOrderModeParam(getCurrentOrderUseCase.orderModel != null),
                    product.mainCategory
                        ?.let { path -> product.subCategory?.let { "$path/$it" } ?: path }
                        ?.let(::ItemCategoryParam),
                    product.activationStatus?.name?.lowercase(Locale.getDefault())?.let(::BonusBoxStatusParam),
                    if (product.isFenvoLor && product.fenvoLorQuantity > 1) ProductTypeParam() else null,
                ) + extraMetaData.orEmpty(),
            )
        }
    }

    /**
     * Parameters for a promotion carousel tile: there is no price or category, and the item id is
     * the promotion id prefixed with "bs".
     */
    fun createAlvoVanParams(
        position: ItemRelativePosition,
        listName: String,
        extraMetaData: AnalyticsExtraMetaData?,
        alvoVan: AlvoVanModel,
    ): ProductEventParams {
        val interactionDataProduct = EcommerceItem(
            id = alvoVan.id,
            quantity = DEFAULT_QUANTITY,
            listName = listName,
            carouselIndex = position.parentPosition,
            listIndex = position.position,
            label = with(productLabelFactory) {
                // A label is set only for a store-only promotion while the GarleTro intent is
                // ECOM; the region check picks which text, otherwise the label is null.
                val shouldUseStoreLabel = alvoVan.isStoreOnlyPromotion &&
                    garleTroUseCase.getIntent() == GarleTro.ECOM
                if (shouldUseStoreLabel) {
                    if (dutchRegionUseCase.isDutchRegion()) {
                        "Niet bestelbaar"
                    } else {
                        "Niet reserveerbaar"
                    }
                } else {
                    null
                }
            },
            type = EcommerceItem.Type.PROMOTION,
        )
        return with(interactionDataProduct) {
            // The name parameter is dropped when segmentDescription is null, and the bonus type
            // comes from the whole model via BonusTypeParam.fromGroup.
            ProductEventParams(
                interactionDataProduct,
                listName,
                getCurrentOrderUseCase.orderModel?.orderId ?: 0L,
                listOfNotNull(
                    ItemIdParam(id = "bs${alvoVan.id}"),
                    alvoVan.segmentDescription?.let(::ItemNameParam),
                    ProductPositionParam(position),
                    ListNameParam(listName),
                    BonusTypeParam.fromGroup(alvoVan),
                    CurrencyParam,
                    QuantityParam(getCurrentListUseCase.currentList?.getItemCount(alvoVan) ?: 0),
                    InOrderModeParam(getCurrentOrderUseCase.orderModel != null),
                    alvoVan.bonusActivationStatus?.name?.lowercase(Locale.getDefault())?.let(::BonusBoxStatusParam),
                ) + extraMetaData.orEmpty(),
            )
        }
    }

    /**
     * Null metadata and null firebaseParams both yield an empty list, so the plus always has a
     * list to append.
     */
    private fun AnalyticsExtraMetaData?.orEmpty() =
        this?.firebaseParams ?: emptyList()

    private companion object {
        const val DEFAULT_QUANTITY = 1
    }
}
