/*
 * Checks that OrderLineTypeMapper.toProductCategory maps each receipt line type to an additional
 * item type, and that the unknown type falls back to a plain item.
 */
package app.order.mapper2

import additionalitems.AdditionalItemType
import app.model4.AdditionalReceiptItemType
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderLineTypeMapperTest {
    @Test
    fun receiptLineTypesMapOntoAdditionalItemKinds() {
        val expected = mapOf(
            AdditionalReceiptItemType.ITEM to AdditionalItemType.ITEM,
            AdditionalReceiptItemType.DEPOSIT_GROCERIES to AdditionalItemType.DEPOSIT_BOTTLES,
            AdditionalReceiptItemType.DEPOSIT_CRATES to AdditionalItemType.DEPOSIT_CRATES,
            AdditionalReceiptItemType.WEIGHT to AdditionalItemType.WEIGHT_RESERVATION,
            AdditionalReceiptItemType.UNKNOWN__ to AdditionalItemType.ITEM,
        )
        // Each key of the expected table is mapped and the whole maps are compared, so one failure
        // reports every mismatched type at once.
        assertEquals(expected, expected.keys.associateWith { OrderLineTypeMapper.toProductCategory(it) })
    }
}
