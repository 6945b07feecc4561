/*
 * Turns actions on the list screen into analytics. List edits become MyListEvents, each sent
 * through eventTracker with the item count from linesEditor and search params built from
 * orderModeHelper's order model. Both values are read at the moment each method is called.
 * Crossing off and uncrossing also send a ShoppableEvent before the MyListEvent. Quantity changes
 * and row taps go to brameFenManager instead, keyed by the first product list id in
 * screenViewState.
 */
package app.analytics.events3

import app.checkout7.Product2
import app.list2.ShoppingListHolder
import app.listing.ListItem as Shoppable
import app.bramefen.BrameFenTracker
import app.search.params.buildSearchParams
import app.shoppinglist.ShoppingListSummary2
import app.swipe.ItemRelativePosition
import my.ActionType
import nl.ah.appie.listlogic.order.OrderList
import ordermode.OrderModeHelper
import app.tracking6.EventTracker
import tracking.ScreenViewState

class MyListActionHandler(
    @JvmField val eventTracker: EventTracker,
    private val linesEditor: ShoppingListSummary2,
    private val orderListStore: ShoppingListHolder<OrderList>,
    private val orderModeHelper: OrderModeHelper,
    private val brameFenManager: BrameFenTracker,
    private val screenViewState: ScreenViewState,
) {
    /**
     * Only Product2 items are tracked, because the product's title and webshop id go into the
     * event; any other Shoppable is silently dropped.
     */
    fun trackMyListEvent(
        shoppable: Shoppable,
        actionType: ActionType,
    ) {
        (shoppable as? Product2)?.let { product ->
            eventTracker.track(
                MyListEvent(
                    actionType,
                    linesEditor.getItemCount(),
                    buildSearchParams(orderModeHelper.orderModel),
                    productTitle = product.title,
                    webshopId = product.webshopId,
                )
            )
        }
    }

    /**
     * Takes a Product2 directly, so, unlike trackMyListEvent, it never skips the event.
     */
    fun trackRemoveCrossedOffItem(product: Product2) {
        eventTracker.track(
            MyListEvent(
                ActionType.MY_LIST_REMOVE_CROSSED_OFF_ITEM,
                linesEditor.getItemCount(),
                buildSearchParams(orderModeHelper.orderModel),
                productTitle = product.title,
                webshopId = product.webshopId
            )
        )
    }

    /**
     * A positive quantity is reported as a plus click and zero or less as an item click, both at
     * position 0. When the screen has no product lists, nothing is sent.
     */
    fun trackQuantityChange(productQuantity: Int, product: Product2) {
        val listId = screenViewState.state().products.ids().firstOrNull() ?: return
        if (productQuantity > 0) {
            brameFenManager.onPlusClick(ItemRelativePosition(0), listId, product, null)
        } else {
            brameFenManager.onItemClick(ItemRelativePosition(0), listId, product, null)
        }
    }

    /**
     * A tap on a product row, as an item click at its position on the screen's first product list;
     * with no products nothing is tracked.
     */
    fun trackProductSelected(position: Int, product: Product2) {
        val listId = screenViewState.state().products.ids().firstOrNull() ?: return
        brameFenManager.onItemClick(ItemRelativePosition(position), listId, product, null)
    }

    /**
     * Sends two events: the cross-off interaction, then the MyListEvent.
     */
    fun trackProductChecked(product: Product2) {
        eventTracker.track(ShoppableEvent.ZalvoLorShoppable(product))
        trackMyListEvent(product, ActionType.MY_LIST_CROSS_OFF_ITEM)
    }

    /**
     * The uncross interaction is sent for any Shoppable, but the MyListEvent that follows is sent
     * only when the item is a Product2, because of the cast in trackMyListEvent.
     */
    fun resetCrossedOff(shoppable: Shoppable) {
        val uncrossShoppable = ShoppableEvent.UncrossShoppable(shoppable)
        eventTracker.track(uncrossShoppable)
        trackMyListEvent(shoppable, ActionType.MY_LIST_RESET_CROSSED_OFF_ITEM)
    }

    /** The list was opened in order mode: tracked as the list's open event. */
    fun onOrderModeEntered() {
        // Built with no product title or webshop id, so the event carries no action description
        // param.
        eventTracker.track(createMyListEvent(this, ActionType.OPEN))
    }

    companion object {
        @JvmStatic
        fun createMyListEvent(
            handler: MyListActionHandler,
            actionType: ActionType
        ) = MyListEvent(
            actionType,
            handler.linesEditor.getItemCount(),
            buildSearchParams(handler.orderModeHelper.orderModel)
        )
    }
}
