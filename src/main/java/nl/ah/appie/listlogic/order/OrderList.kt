/*
 * Holds an order as a shopping list, forwarding every ShoppingList operation to one
 * LocalShoppingList of lines while keeping the order's metadata alongside: number, reopen flag,
 * checkout status, type, closing time, delivery and receipt data. Product lines that are in the
 * assortment or carry a maximum quantity count as in the order, and the other lines are split off
 * from them. toOrderModel combines those in-order lines with the delivery and receipt metadata
 * into an OrderModel. copy() gives an instance with its own copied line container, and
 * mergeDetachedCopy writes such a copy's fields and lines back into this one.
 */
package nl.ah.appie.listlogic.order

import androidx.annotation.Keep
import app.image.DateTimeRangeModel
import app.list2.ListMetaListener
import app.list2.LocalShoppingList
import app.list2.ShoppingList
import app.listing.ListItem
import logging.Logger as Logger2
import app.mapping3.isInAssortment
import model.ModelMarker
import app.order.OrderListBuilder
import app.order.OrderId
import app.order.FlatOrderItem
import app.order.OrderTypeHolder
import app.order2.ClaimStatus
import app.order2.DeliveryFeeLine
import app.order2.DeliveryMetadata
import app.order2.IngredientOrderLine
import app.order2.OrderModel
import app.order2.OrderType
import app.order2.ProductOrderLineModel
import app.order2.ReceiptModel
import app.order2.TextOrderLineModel
import java.math.BigDecimal
import java.time.LocalDateTime
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType
import nl.ah.appie.model.list.IngredientListLine
import nl.ah.appie.model.list.ListLine
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine

/**
 * As a data class, its equals, hashCode and toString cover all twelve primary-constructor
 * properties, including the private line container.
 */
@ModelMarker
@Keep
public data class OrderList(
    public var activeSorting: String? = null,
    private val listOfLines: LocalShoppingList = LocalShoppingList(),
    public var deliveryMetaData: DeliveryMetadata,
    public val lastReservedItemAmounts: MutableMap<Long, Int> = LinkedHashMap(),
    public var orderLastChangeTimeMillis: Long,
    public var receiptMetaData: OrderReceiptDataType,
    public var orderNumber: Long,
    public var isReopened: Boolean,
    public var checkoutStatus: String,
    public var type: OrderType?,
    public var closingDateTime: LocalDateTime,
    public var minimumOrderAmount: BigDecimal?,
) : ShoppingList {

    /**
     * Only the line container is copied, through LocalShoppingList.copy. Every other field is
     * passed by reference, so the copy and this instance share the same lastReservedItemAmounts
     * map, and a change made through either is seen by both.
     */
    private constructor(listToCopy: OrderList) : this(
        listToCopy.activeSorting,
        listToCopy.listOfLines.copy(),
        listToCopy.deliveryMetaData,
        listToCopy.lastReservedItemAmounts,
        listToCopy.orderLastChangeTimeMillis,
        listToCopy.receiptMetaData,
        listToCopy.orderNumber,
        listToCopy.isReopened,
        listToCopy.checkoutStatus,
        listToCopy.type,
        listToCopy.closingDateTime,
        listToCopy.minimumOrderAmount,
    )

    /**
     * The fields under the names [OrderListBuilder] gives them; the minimum order amount stays unset.
     */
    internal constructor(
        id: OrderId?,
        items: LocalShoppingList,
        deliveryInfo: DeliveryMetadata,
        flatOrderItemsById: LinkedHashMap<Long, FlatOrderItem>,
        deliveryId: Long,
        orderReceiptData: OrderReceiptDataType,
        editable: Boolean,
        timestamp: Long,
        checkoutState: String,
        state: OrderType,
        closingDateTime: LocalDateTime,
    ) : this(
        id,
        items,
        deliveryInfo,
        flatOrderItemsById,
        deliveryId,
        orderReceiptData,
        timestamp,
        editable,
        checkoutState,
        state,
        closingDateTime,
        null,
    )

    /**
     * Reads and writes go straight to the line container; assigning a list replaces the
     * container's lines through setLines rather than storing the list in this class.
     */
    override var lines: List<ListLine<out ListItem>>
        get() = listOfLines.lines
        set(value) {
            listOfLines.setLines(value, true)
        }

    override fun updateLine(shoppable: ListItem, source: String?, quantityDelta: Int): Unit =
        listOfLines.updateLine(shoppable, source, quantityDelta)

    override fun addLine(line: ListLine<out ListItem>, position: Int): Unit = listOfLines.addLine(line, position)

    override fun addLines(lines: List<ListLine<out ListItem>>): Unit = listOfLines.addLines(lines)

    override fun getLine(webshopId: Long): ListLine<out ListItem>? = listOfLines.getLine(webshopId)

    /**
     * Looks a line up by its string shoppable id, unlike the Long overload, which goes by webshop
     * id.
     */
    public fun getLine(shoppableId: String): ListLine<out ListItem>? = listOfLines.findLineById(shoppableId)

    override fun delete(shoppable: ListItem): Unit = listOfLines.delete(shoppable)

    /**
     * Removes all given lines in one call and passes on the Boolean the container returns.
     */
    public fun delete(lines: List<ListLine<out ListItem>>): Boolean = listOfLines.removeLines(lines)

    override fun deleteAllLines(): Unit = listOfLines.deleteAllLines()

    override val itemCount: Int
        get() = listOfLines.itemCount

    override fun isEmpty(): Boolean = listOfLines.isEmpty()

    override fun isNotEmpty(): Boolean = listOfLines.isNotEmpty()

    override fun getItemCount(shoppable: ListItem?): Int = listOfLines.getItemCount(shoppable)

    override fun move(fromPosition: Int, toPosition: Int): Unit = listOfLines.move(fromPosition, toPosition)

    override val lineCount: Int
        get() = listOfLines.lineCount

    override fun registerOnListChangeListener(onListChangeListener: ListMetaListener): Unit =
        listOfLines.registerOnListChangeListener(onListChangeListener)

    override fun unregisterOnListChangeListener(): Unit = listOfLines.unregisterOnListChangeListener()

    override fun getLine(shoppable: ListItem?): ListLine<out ListItem>? = listOfLines.getLine(shoppable)

    public fun contains(shoppable: ListItem): Boolean = listOfLines.containsShoppable(shoppable)

    // Crossing off lines has no effect on an order list.
    override fun setCrossedOff(line: ListLine<out ListItem>, crossedOff: Boolean) {
    }

    /**
     * storeNumber is ignored. Only the sort name is kept, and sortParameters later maps it to a
     * SortOption; the container's notifyBeforeChange runs after the name is stored.
     */
    override fun setSort(activeSorting: String?, storeNumber: Int) {
        this.activeSorting = activeSorting
        listOfLines.notifyBeforeChange()
    }

    override fun copy(): OrderList {
        return OrderList(this)
    }

    /**
     * Writes a copy back into this instance: every metadata field except activeSorting and
     * lastReservedItemAmounts is overwritten from the copy, and then the lines are replaced. The
     * lock on this instance excludes only concurrent calls to this method, not the unsynchronized
     * list methods.
     */
    @Synchronized
    public fun mergeDetachedCopy(copy: OrderList) {
        Logger2.log("mergeDetachedCopy()")
        orderNumber = copy.orderNumber
        isReopened = copy.isReopened
        type = copy.type
        orderLastChangeTimeMillis = copy.orderLastChangeTimeMillis
        checkoutStatus = copy.checkoutStatus
        closingDateTime = copy.closingDateTime
        deliveryMetaData = copy.deliveryMetaData
        receiptMetaData = copy.receiptMetaData
        minimumOrderAmount = copy.minimumOrderAmount
        // The copy's lines replace these before listeners are told of the change, so a listener reacting to
        // notifyBeforeChange already sees the new lines.
        listOfLines.replaceWith(copy.listOfLines)
        listOfLines.notifyBeforeChange()
    }

    /**
     * Retrieves the products that can be added to orders based on the product's assortment and maximum order quantity.
     *
     * @return A list of [ProductListLine] objects that can be added to orders.
     */
    public fun getInOrderLines(): List<ListLine<out ListItem>> = lines.filterIsInstance<ProductListLine>()
        .filter { it.shoppable.isInAssortment() || it.maxQuantity != null }

    /**
     * Finds the lines that are not product lines and are not in the order.
     *
     * @return A list of the non-product lines that are not in the order.
     */
    public fun getNotChosenLines(): List<ListLine<out ListItem>> =
        lines.filter { it !is ProductListLine } - getInOrderLines()

    /**
     * Returns product lines that fail the getInOrderLines test, being out of assortment with a
     * null maxQuantity. For A (in assortment), B (out, maxQuantity 3) and C (out, maxQuantity
     * null), only C is returned. The minus removes by equality, so any line equal to an in-order
     * line is dropped too.
     */
    public fun getNotInOrderProductLines(): List<ListLine<out ListItem>> =
        (listOfLines.lines - getInOrderLines()).filterIsInstance<ProductListLine>()

    /**
     * Returns an instance of [OrderTypeHolder] with the sorting option that based on the [activeSorting] value.
     * If [activeSorting] matches the sort name of [SortOption.DEPARTMENT] (case-insensitive), the sorting option is set to [SortOption.DEPARTMENT].
     * Otherwise, the sorting option is set to [SortOption.DEFAULT].
     *
     * @return An instance of [OrderTypeHolder] with the sorting option.
     */
    public val sortParameters: OrderTypeHolder get() = run {
        // The comparison ignores case, so any casing of the department sort name selects
        // DEPARTMENT; a null activeSorting never equals it and falls back to DEFAULT.
        val sort = if (SortOption.DEPARTMENT.sortName.equals(activeSorting, true)) {
            SortOption.DEPARTMENT
        } else {
            SortOption.DEFAULT
        }

        OrderTypeHolder(sort)
    }

    public fun toOrderModel(): OrderModel {
        // Only lines that pass getInOrderLines become order lines, in list order; a product line's
        // maxQuantity becomes its allocated quantity.
        val orderLines = getInOrderLines().map { listLine ->
            when (listLine) {
                is ProductListLine -> {
                    ProductOrderLineModel(
                        shoppable = listLine.shoppable,
                        quantity = listLine.quantity,
                        allocatedQuantity = listLine.maxQuantity,
                    )
                }
                is IngredientListLine -> IngredientOrderLine(
                    shoppable = listLine.shoppable,
                    quantity = listLine.quantity,
                )
                is TextListLine -> TextOrderLineModel(
                    shoppable = listLine.shoppable,
                    quantity = listLine.quantity,
                )
            }
        }
        // When this is null, every receipt amount below comes out null and the delivery fee list
        // comes out empty.
        val orderReceiptLines = receiptMetaData.lines
        // type!! throws a NullPointerException when no order type is set, so type must be assigned
        // before this is called. A reopened order maps to REOPENED and every other order to
        // UNKNOWN.
        return OrderModel(
            orderId = orderNumber,
            state = if (isReopened) ClaimStatus.REOPENED else ClaimStatus.UNKNOWN,
            type = type!!,
            address = deliveryMetaData.deliveryAddress,
            timeSlot = DateTimeRangeModel(
                start = deliveryMetaData.timeSlotSummary.startTime,
                end = deliveryMetaData.timeSlotSummary.endTime,
            ),
            deliveryDate = deliveryMetaData.timeSlotSummary.deliveryDate,
            receipt = ReceiptModel(
                subtotalAmountAfterDiscount = orderReceiptLines?.find {
                    // Each summary amount is the price of the first receipt line of that type, or
                    // null if there is no such line.
                    it.type == OrderReceiptLineDataType.Type.SUMMARY_SUBTOTAL_LINE
                }?.price,
                subtotalAmountBeforeDiscount = orderReceiptLines?.find {
                    it.type == OrderReceiptLineDataType.Type.SUMMARY_PRODUCT_LINE
                }?.price,
                netTotalAmount = orderReceiptLines?.find {
                    it.type == OrderReceiptLineDataType.Type.SUMMARY_TOTAL_LINE
                }?.price,
                deliveryFeeLines = orderReceiptLines?.filter {
                    // All delivery fee lines are kept in receipt order. A fee line with no price
                    // is dropped, and a missing label becomes an empty string.
                    it.type == OrderReceiptLineDataType.Type.SUMMARY_DELIVERY_FEE_LINE
                }?.mapNotNull {
                    DeliveryFeeLine(
                        amount = it.price ?: return@mapNotNull null,
                        label = it.label.orEmpty(),
                    )
                }.orEmpty().toMutableList(),
                totalDiscount = orderReceiptLines?.find {
                    // The discount line's price is made positive, so a price of -2.50 gives a
                    // total discount of 2.50.
                    it.type == OrderReceiptLineDataType.Type.SUMMARY_PRODUCT_SUB_LINE
                }?.price?.abs(),
            ),
            closingDateTime = closingDateTime,
            orderLastChangeTimeMillis = orderLastChangeTimeMillis,
            lines = orderLines,
            pupId = deliveryMetaData.pickupLocationId,
            shiftCode = deliveryMetaData.timeSlotSummary.deliveryShiftCode,
        )
    }

    public companion object {
        /**
         * Creates a fresh OrderListBuilder, runs the block on it to set its values, and returns
         * what its build produces.
         */
        internal fun build(block: OrderListBuilder.() -> Unit): OrderList = OrderListBuilder().apply(block).build()
    }
}
