/*
 * Turns user actions on product and promotion tiles into analytics calls. Every handler validates
 * the list name first. Apart from swipe, each then builds parameters through
 * BrameFenEventParamsFactory, either directly or via eventParamsForItem and
 * eventParamsForCarouselItem. Plus, minus and click actions go straight to the EventTracker as
 * typed events. Dismissed products and shown carousel items instead become ProductImpression
 * objects handed to the ListImpressionGrouper. Several gestures report the same ProductClickEvent,
 * so the event type alone does not tell them apart.
 */
package app.bramefen

import analytics.events.ProductAddToCartEvent
import analytics.events.ProductCardEvent
import analytics.events.ProductClickEvent
import analytics.events.ProductRemoveFromCartEvent
import analytics13.ProductImpression
import app.checkout7.Product2
import app.filter.model.AnalyticsExtraMetaData
import app.swipe.ItemRelativePosition
import bonus6.AlvoVanModel
import logging.Logger
import app.tracking6.EventTracker

/**
 * eventTracker receives the immediate events, while productImpressionTracker receives only
 * impressions.
 */
class BrameFenTracker(
    private val eventTracker: EventTracker,
    private val brameFenEventParamsFactory: BrameFenEventParamsFactory,
    private val productImpressionTracker: ListImpressionGrouper,
) : ProductListEvents {

    /**
     * Plus button is clicked.
     */
    override fun onPlusClick(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?,
    ) {
        // Validation runs before any logging, parameter building or tracking.
        ProductListEvents.ListNameValidator.validateListName(listName)
        Logger.d("$listName: On plus click ${position.formatId()}")
        val eventParams = item.eventParamsForItem(
            brameFenEventParamsFactory = brameFenEventParamsFactory,
            position = position,
            listName = listName,
            extraMetaData = extraMetaData,
        )
        // Sent to the tracker at once, unlike impressions, which go through the grouper.
        eventTracker.track(ProductAddToCartEvent(eventParams))
    }

    /**
     * Queues an impression for the product
     */
    override fun onItemDismiss(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?,
    ) {
        ProductListEvents.ListNameValidator.validateListName(listName)

        // Built from the factory directly; only the EcommerceItem, list name and order id go into
        // the impression, so the typed parameter list is not used.
        val eventParams = brameFenEventParamsFactory.createProductParams(
            position,
            listName,
            item,
            extraMetaData,
        )

        val impression = ProductImpression(
            eventParams.interactionDataProduct,
            eventParams.listName,
            eventParams.orderId,
        )

        // track returns a Boolean; the debug line is written only when it is true, and a false
        // result is silent.
        if (productImpressionTracker.track(impression)) {
            Logger.d(
                "$listName: Impression added to queue for product at position " +
                    position.formatId(),
            )
        }
    }

    /**
     * Minus may be clicked on an item in the list
     */
    override fun onItemClick(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?,
    ) {
        ProductListEvents.ListNameValidator.validateListName(listName)
        Logger.d("$listName: On minus click ${position.formatId()}")
        val eventParams = item.eventParamsForItem(
            brameFenEventParamsFactory,
            position,
            listName,
            extraMetaData = extraMetaData,
        )
        // Sends a remove-from-cart event built the same way as the add-to-cart event in the plus
        // handler.
        eventTracker.track(ProductRemoveFromCartEvent(eventParams))
    }

    /**
     * Carousel item has been seen
     */
    override fun onCarouselItemShown(
        position: ItemRelativePosition,
        listName: String,
        extraMetaData: AnalyticsExtraMetaData?,
        item: AlvoVanModel,
    ) {
        ProductListEvents.ListNameValidator.validateListName(listName)
        val eventParams = item.eventParamsForCarouselItem(
            brameFenEventParamsFactory,
            position,
            listName,
            extraMetaData = extraMetaData,
        )

        // The reduction matches dismissed products: only the item, list name and order id are
        // kept.
        val impression = ProductImpression(
            eventParams.interactionDataProduct,
            eventParams.listName,
            eventParams.orderId,
        )

        if (productImpressionTracker.track(impression)) {
            Logger.d(
                "$listName: Impression added to queue for product at position " +
                    position.formatId(),
            )
        }
    }

    /**
     * Product click
     */
    override fun onProductClick(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?,
    ) {
        ProductListEvents.ListNameValidator.validateListName(listName)
        Logger.d("$listName: On product click ${position.formatId()}")
        val eventParams = item.eventParamsForItem(
            brameFenEventParamsFactory,
            position,
            listName,
            extraMetaData = extraMetaData,
        )
        eventTracker.track(ProductClickEvent(eventParams))
    }

    override fun onItemFavorite(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?,
    ) {
        ProductListEvents.ListNameValidator.validateListName(listName)
        Logger.d("$listName: On product activate premium label click ${position.formatId()}")
        val eventParams = item.eventParamsForItem(
            brameFenEventParamsFactory,
            position,
            listName,
            extraMetaData = extraMetaData,
        )
        // Sent as a plain ProductClickEvent, the same type onProductClick uses.
        eventTracker.track(ProductClickEvent(eventParams))
    }

    override fun onItemRemove(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?,
    ) {
        ProductListEvents.ListNameValidator.validateListName(listName)
        Logger.d("$listName: On product pick and mix label click ${position.formatId()}")
        // The caller's extraMetaData is not forwarded; null is passed, so no firebase parameters
        // are appended.
        val eventParams = item.eventParamsForItem(
            brameFenEventParamsFactory,
            position,
            listName,
            extraMetaData = null,
        )
        eventTracker.track(ProductClickEvent(eventParams))
    }

    override fun onItemSwipe(
        position: ItemRelativePosition,
        listName: String,
        item: Product2,
        extraMetaData: AnalyticsExtraMetaData?,
    ) {
        ProductListEvents.ListNameValidator.validateListName(listName)
        Logger.d("$listName: On product swiped to favorize ${position.formatId()}")
        // No factory is involved: the event is built from the raw Product2, so position, list name
        // and metadata are only logged.
        eventTracker.track(ProductCardEvent(item))
    }

    override fun onCarouselProductClick(
        position: ItemRelativePosition,
        listName: String,
        extraMetaData: AnalyticsExtraMetaData?,
        item: AlvoVanModel,
    ) {
        ProductListEvents.ListNameValidator.validateListName(listName)
        Logger.d("$listName: On product click ${position.formatId()}")
        val eventParams = item.eventParamsForCarouselItem(
            brameFenEventParamsFactory,
            position,
            listName,
            extraMetaData = extraMetaData,
        )

        // Uses the same ProductClickEvent as product clicks, with parameters from the promotion
        // path.
        eventTracker.track(ProductClickEvent(eventParams))
    }
}
