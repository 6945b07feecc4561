/*
 * Receives product-list callbacks and forwards most of them unchanged to BrameFenTracker. Plus
 * clicks, product clicks and carousel product clicks on the lists named recommendation or
 * cross-sell-lane are handled here instead. For those, it builds ProductEventParams through
 * BrameFenEventParamsFactory and sets the product's extra field from the parent product id. It
 * then logs the action and sends an add-to-cart or click event straight to EventTracker.
 * isRecommendationList validates the name first, so an empty list name throws on those three
 * paths.
 */
package app.bramefen

import analytics13.ProductEventParams
import bonus6.AlvoVanModel
import app.checkout7.Product2
import analytics.events.ProductAddToCartEvent
import analytics.events.ProductClickEvent
import app.filter.model.AnalyticsExtraMetaData
import logging.Logger
import app.swipe.ItemRelativePosition
import app.tracking6.EventTracker

class ProductListTracker(
    private val eventTracker: EventTracker,
    brameFenEventParamsFactory: BrameFenEventParamsFactory,
    brameFenTracker: BrameFenTracker
) : ProductListEvents {
    /**
     * The factory is held by the ProductParamsFactory interface, but the recommendation branches
     * cast it back to BrameFenEventParamsFactory, so it must be that concrete type.
     */
    private val productParamsFactory: ProductParamsFactory = brameFenEventParamsFactory
    /**
     * The swipe, dismiss, item click, favorite, remove and carousel-shown callbacks pass straight
     * through this delegate without any list-name check.
     */
    private val productTracker: ProductListEvents = brameFenTracker

    override fun onItemSwipe(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    ) {
        productTracker.onItemSwipe(position, listName, item, extraMetaData)
    }
    override fun onItemDismiss(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    ) {
        productTracker.onItemDismiss(position, listName, item, extraMetaData)
    }

    override fun onItemClick(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    ) {
        productTracker.onItemClick(position, listName, item, extraMetaData)
    }

    override fun onItemFavorite(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    ) {
        productTracker.onItemFavorite(position, listName, item, extraMetaData)
    }
    override fun onItemRemove(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    ) {
        productTracker.onItemRemove(position, listName, item, extraMetaData)
    }

    override fun onCarouselItemShown(
        position: ItemRelativePosition,
        listName: String,
        extraMetaData: AnalyticsExtraMetaData?,
        item: AlvoVanModel
    ) {
        productTracker.onCarouselItemShown(position, listName, extraMetaData, item)
    }

    override fun onCarouselProductClick(
        position: ItemRelativePosition,
        listName: String,
        extraMetaData: AnalyticsExtraMetaData?,
        item: AlvoVanModel
    ) {
        // An empty listName throws here, before anything is logged or tracked.
        if (isRecommendationList(listName)) {
            Logger.log("$listName: On product click ${position.formatId()}")
            // The cast succeeds because the constructor only accepts a
            // BrameFenEventParamsFactory.
            val eventParams = item.eventParamsForCarouselItem(
                productParamsFactory as BrameFenEventParamsFactory, position, listName, extraMetaData
            ).withListName(extraMetaData)
            // Recorded as a product click, even though the item is a AlvoVanModel from a
            // carousel.
            eventTracker.track(ProductClickEvent(eventParams))
        } else {
            // For any other list, carousel click tracking is left to BrameFenTracker.
            productTracker.onCarouselProductClick(position, listName, extraMetaData, item)
        }
    }

    override fun onPlusClick(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    ) {
        if (isRecommendationList(listName)) {
            Logger.log("$listName: On plus click ${position.formatId()}")
            // eventParamsForItem takes the interface-typed factory and casts it internally. The
            // carousel path instead casts before the call.
            val eventParams = item.eventParamsForItem(
                productParamsFactory,
                position,
                listName,
                extraMetaData
            ).withListName(extraMetaData)
            // A plus tap on a recommendation list is recorded as an add-to-cart event, not as a
            // click.
            eventTracker.track(ProductAddToCartEvent(eventParams))
        } else {
            productTracker.onPlusClick(position, listName, item, extraMetaData)
        }
    }

    override fun onProductClick(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?
    ) {
        if (isRecommendationList(listName)) {
            Logger.log("$listName: On product click ${position.formatId()}")
            val eventParams = item.eventParamsForItem(
                productParamsFactory,
                position, listName, extraMetaData
            ).withListName(extraMetaData)
            // Uses the same params as onPlusClick; only the event type differs.
            eventTracker.track(ProductClickEvent(eventParams))
        } else {
            productTracker.onProductClick(position, listName, item, extraMetaData)
        }
    }

    /**
     * Matching is exact and case-sensitive. For example, "Recommendation" or "recommendation "
     * returns false and is handled by BrameFenTracker.
     */
    fun isRecommendationList(listName: String): Boolean {
        ProductListEvents.ListNameValidator.validateListName(listName)
        return "recommendation" == listName
                || "cross-sell-lane" == listName
    }

    /**
     * Leaves the list name untouched. It copies the params and replaces
     * interactionDataProduct.extra with extraMetaData's parentProductId. A null extraMetaData or a
     * null parent id sets extra to null, replacing whatever the factory put there.
     */
    private fun ProductEventParams.withListName(extraMetaData: AnalyticsExtraMetaData?): ProductEventParams {
        val eventParams = this
        val extra = extraMetaData?.parentProductId
        return eventParams.copy(interactionDataProduct = interactionDataProduct.copy(extra = extra))
    }
}
