/*
 * Builds an OrderList with fixed delivery metadata (slot date, times, shift code "S18", address),
 * order number 42, the reopened flag set, and a receipt chosen by each test. The tests add lines,
 * convert the list with toOrderModel, and check the mapped fields, the receipt amounts picked by
 * line type, the sort keys, and how an edited copy is merged back into the original.
 */
package nl.ah.appie.listlogic.order

import app.checkout7.AddressModel
import app.checkout7.ObvaBexModel
import app.checkout7.Product2
import app.order2.ClaimStatus
import app.order2.DeliveryMetadata
import app.order2.OrderType
import app.order2.ProductOrderLineModel
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import nl.ah.appie.dto.legacy.OrderReceiptDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType
import nl.ah.appie.dto.legacy.OrderReceiptLineDataType.Type
import nl.ah.appie.dto.legacy.TimeSlotSummary
import nl.ah.appie.model.list.ProductListLine
import nl.ah.appie.model.list.TextListLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order list as the order the app shows: the orderable lines, the receipt summary and the sort. */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {

    /**
     * This date is both the slot's day and the deliveryDate the order model is expected to carry.
     */
    private val day = LocalDate.of(2026, 12, 14)

    /**
     * Only the receipt lines vary between tests, and everything else is fixed so the mapped fields
     * can be asserted.
     */
    private fun order(receipt: List<OrderReceiptLineDataType>) = OrderList(
        deliveryMetaData = DeliveryMetadata(
            TimeSlotSummary(day, day.atTime(18, 0), day.atTime(20, 0), "S18"),
            AddressModel(street = "Main", houseNumber = "12"),
            null,
            null,
        ),
        orderLastChangeTimeMillis = 5L,
        receiptMetaData = OrderReceiptDataType(receipt),
        orderNumber = 42L,
        isReopened = true,
        checkoutStatus = "OPEN",
        type = OrderType.HOME_DELIVERY,
        closingDateTime = LocalDateTime.of(2026, 12, 13, 22, 0),
        minimumOrderAmount = null,
    )

    @Test
    fun theOrderModelHoldsTheOrderableLinesAndTheReceiptSummary() {
        // Each summary line type feeds one receipt field. SUBTOTAL maps to after discount, PRODUCT
        // to before discount, TOTAL to net total, and PRODUCT_SUB to the discount. Only delivery
        // fee lines that have a price are listed.
        val list = order(
            listOf(
                OrderReceiptLineDataType(price = BigDecimal("20.00"), type = Type.SUMMARY_SUBTOTAL_LINE),
                OrderReceiptLineDataType(price = BigDecimal("22.50"), type = Type.SUMMARY_PRODUCT_LINE),
                OrderReceiptLineDataType(price = BigDecimal("24.95"), type = Type.SUMMARY_TOTAL_LINE),
                OrderReceiptLineDataType(price = BigDecimal("-2.50"), type = Type.SUMMARY_PRODUCT_SUB_LINE),
                OrderReceiptLineDataType(label = "Delivery", price = BigDecimal("4.95"), type = Type.SUMMARY_DELIVERY_FEE_LINE),
                OrderReceiptLineDataType(label = "No price", type = Type.SUMMARY_DELIVERY_FEE_LINE),
            )
        )
        val milk = Product2(webshopId = 1L, title = "Milk")
        // The product is not in the assortment, so it must stay out of the order model's lines.
        val gone = Product2(webshopId = 2L, title = "Gone", assortmentStatus = Product2.AssortmentStatus.NOT_IN_ASSORTMENT)
        list.addLine(ProductListLine(milk).apply { quantity = 2 }, 0)
        list.addLine(ProductListLine(gone).apply { quantity = 1 }, 1)
        // A text line with no product behind it, which toOrderModel also leaves out.
        list.addLine(TextListLine(ObvaBexModel("bread", "bread", false)).apply { quantity = 1 }, 2)

        val model = list.toOrderModel()

        assertEquals(42L, model.orderId)
        // Because isReopened is true, the state comes out as REOPENED.
        assertEquals(ClaimStatus.REOPENED, model.state)
        assertEquals(day, model.deliveryDate)
        assertEquals("S18", model.shiftCode)
        // Of the three lines only the orderable product remains, with its quantity of 2.
        assertEquals(listOf(ProductOrderLineModel(milk, 2, null)), model.lines)
        val receipt = model.receipt!!
        assertEquals(BigDecimal("20.00"), receipt.subtotalAmountAfterDiscount)
        assertEquals(BigDecimal("22.50"), receipt.subtotalAmountBeforeDiscount)
        assertEquals(BigDecimal("24.95"), receipt.netTotalAmount)
        // The sub line's price of -2.50 appears as a positive discount of 2.50.
        assertEquals(BigDecimal("2.50"), receipt.totalDiscount)
        assertEquals(listOf("Delivery"), receipt.deliveryFeeLines!!.map { it.label })
        // the out-of-assortment product is left for the member to choose about, the note is not chosen
        assertEquals(listOf("Gone"), list.getNotInOrderProductLines().map { it.shoppable.title })
        // The text line is the one reported as not chosen.
        assertEquals(listOf("bread"), list.getNotChosenLines().map { it.shoppable.title })
        // a product is found by its webshop id
        assertEquals(milk, list.getLine(1L)!!.shoppable)
    }

    @Test
    fun aReceiptWithoutLinesGivesNoAmountsAndTheSortFallsBackToDefault() {
        val list = order(emptyList())
        // With no receipt lines the receipt object still exists, which the !! shows, but its net
        // total is null.
        assertNull(list.toOrderModel().receipt!!.netTotalAmount)

        // The key "d" gives DEPARTMENT, and null falls back to DEFAULT.
        list.activeSorting = "d"
        assertEquals(SortOption.DEPARTMENT, list.sortParameters.type)
        list.activeSorting = null
        assertEquals(SortOption.DEFAULT, list.sortParameters.type)
    }

    @Test
    fun aDetachedCopyIsEditedApartAndMergedBack() {
        val list = order(emptyList())
        list.addLine(ProductListLine(Product2(webshopId = 1L, title = "Milk")).apply { quantity = 1 }, 0)
        // The copy is edited on its own: adding eggs and changing the number leave the original at
        // one item.
        val copy = list.copy()
        copy.updateLine(Product2(webshopId = 3L, title = "Eggs"), "PRD", 2)
        copy.orderNumber = 43L
        // The original still has one item, so the copy's new line did not reach it.
        assertEquals(1, list.itemCount)

        list.mergeDetachedCopy(copy)

        assertEquals(43L, list.orderNumber)
        // After the merge: 1 milk plus 2 eggs makes 3 items on 2 lines, and the order number comes
        // from the copy.
        assertEquals(3, list.itemCount)
        assertEquals(2, list.lineCount)
    }
}
