/*
 * Connects product card actions to quantity updates, the experiment visit counter and list
 * analytics events. It also exposes two Unit flows that tell collectors when cards need
 * refreshing. Both flows are built in the constructor but are cold, so no upstream is observed
 * until updatedItems or removedItems is collected. Every action method forwards the position, list
 * name, original product and analytics metadata to one ProductListEvents callback. Only
 * removeFromCart and increaseQuantity first change the quantity and pass the card to the count
 * delegate.
 */
package app.productcard2

import app.cart.ui.CartItemActions
import app.member.holder.ObserveMemberUseCase
import app.model.basket.ProductCardViewData
import app.model3.Member2
import app.bramefen.ProductListEvents
import app.swipe.ItemRelativePosition
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.UpdateShoppableQuantityUseCase
import shopping.intent3.GarleTroSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

class ProductCollectionPresenterImpl(
    changeShoppableQuantityUseCase: UpdateShoppableQuantityUseCase,
    countDelegate: ProductCardWithSmallerQuantityControlABTestCountDelegate,
    brameFen: ProductListEvents,
    observeListUseCase: ListHolderUseCase,
    observeGarleTroUseCase: GarleTroSource,
    observeOrderModeUseCase: ObserveOrderModeUseCase,
    observeMemberUseCase: ObserveMemberUseCase,
) : ProductCollectionPresenter {

    private val changeShoppableQuantityUseCase: UpdateShoppableQuantityUseCase
    private val countDelegate: ProductCardWithSmallerQuantityControlABTestCountDelegate
    /**
     * Emits one Unit per time slot emission and is published as removedItems.
     */
    private val shoppableMapperTrigger: Flow<Unit>
    /**
     * Emits one Unit after a later member, delivery slot availability or GarleTro source change
     * and is published as updatedItems.
     */
    private val productCardRefreshTrigger: Flow<Unit>
    private val brameFen: ProductListEvents

    /**
     * The cast relies on type 0 returning a Boolean. For example, emissions (id 1, not anonymous),
     * (id 1, not anonymous, other fields changed) and (id 2) pass distinctUntilChanged as the
     * first and third. drop(1) then leaves only the switch to id 2.
     */
    init {
        this.changeShoppableQuantityUseCase = changeShoppableQuantityUseCase
        this.countDelegate = countDelegate
        this.brameFen = brameFen
        // Unlike the refresh trigger, nothing is dropped here, so the first time slot emission
        // also reaches collectors.
        this.shoppableMapperTrigger = observeListUseCase.listHolder.timeSlotFlow()
            .mapLatest {
            }
        // each source skips its current value, so only later changes trigger a refresh
        this.productCardRefreshTrigger = merge(
            observeMemberUseCase()
                .distinctUntilChanged(ProductCardDiffMapper(0) as (Member2, Member2) -> Boolean)
                .drop(1),
            observeOrderModeUseCase.observeDeliverySlotAvailable().drop(1),
            observeGarleTroUseCase().drop(1)
        ).mapLatest {
        }
    }

    override val updatedItems: Flow<Unit>
        get() = productCardRefreshTrigger

    override val removedItems: Flow<Unit>
        get() = shoppableMapperTrigger

    /**
     * Sends only onItemFavorite. Neither the quantity nor the count delegate is touched here.
     */
    override fun addToCart(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        brameFen.onItemFavorite(
            position,
            listName,
            item.originalProduct,
            item.analyticsExtraMetaData
        )
    }

    override fun removeFromCart(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        // The quantity drops by one before the delegate runs, so the change happens even when the
        // delegate returns early.
        changeShoppableQuantityUseCase.updateQuantity(item.originalProduct, -1)
        countDelegate(item)
        brameFen.onItemClick(
            position,
            listName,
            item.originalProduct,
            item.analyticsExtraMetaData
        )
    }

    override fun increaseQuantity(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        // Adds one to the quantity, then lets the delegate count a qualifying card, as in
        // removeFromCart.
        changeShoppableQuantityUseCase.updateQuantity(item.originalProduct, 1)
        countDelegate(item)
        brameFen.onPlusClick(
            position,
            listName,
            item.originalProduct,
            item.analyticsExtraMetaData
        )
    }

    /**
     * Sends only onItemRemove. Unlike removeFromCart, it leaves the quantity unchanged and skips
     * the count delegate.
     */
    override fun decreaseQuantity(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        brameFen.onItemRemove(
            position,
            listName,
            item.originalProduct,
            item.analyticsExtraMetaData
        )
    }

    /**
     * Sends only onItemDismiss with the card's data.
     */
    override fun markFavorite(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        brameFen.onItemDismiss(
            position,
            listName,
            item.originalProduct,
            item.analyticsExtraMetaData
        )
    }

    /**
     * Sends only onProductClick with the card's data.
     */
    override fun swapAlternative(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        brameFen.onProductClick(
            position,
            listName,
            item.originalProduct,
            item.analyticsExtraMetaData
        )
    }

    override fun openProduct(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        brameFen.onItemSwipe(
            position,
            listName,
            item.originalProduct,
            item.analyticsExtraMetaData
        )
    }

    /**
     * Sends the same onItemSwipe event with the same arguments as openProduct.
     */
    override fun chooseAlternative(
        position: ItemRelativePosition,
        item: ProductCardViewData,
        listName: String,
    ) {
        brameFen.onItemSwipe(
            position,
            listName,
            item.originalProduct,
            item.analyticsExtraMetaData
        )
    }
}
