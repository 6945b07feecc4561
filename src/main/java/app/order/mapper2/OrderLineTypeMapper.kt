/*
 * Maps each receipt-side additional item type to its additional item type. The when has no else
 * branch, so a new source constant fails compilation until it gets a mapping here.
 */
package app.order.mapper2

import additionalitems.AdditionalItemType
import app.model4.AdditionalReceiptItemType

object OrderLineTypeMapper {

    fun toProductCategory(additionalReceiptItemType: AdditionalReceiptItemType): AdditionalItemType {
        return when (additionalReceiptItemType) {
            AdditionalReceiptItemType.ITEM -> AdditionalItemType.ITEM
            AdditionalReceiptItemType.DEPOSIT -> AdditionalItemType.DEPOSIT
            AdditionalReceiptItemType.DEPOSIT_GROCERIES -> AdditionalItemType.DEPOSIT_BOTTLES
            AdditionalReceiptItemType.DEPOSIT_CRATES -> AdditionalItemType.DEPOSIT_CRATES
            AdditionalReceiptItemType.DEPOSIT_BAGS -> AdditionalItemType.DEPOSIT_BAGS
            AdditionalReceiptItemType.SERVICE_MEMO -> AdditionalItemType.SERVICE_MEMO
            AdditionalReceiptItemType.PURCHASE_STAMPS -> AdditionalItemType.PURCHASE_STAMPS
            AdditionalReceiptItemType.NPL_VEGA -> AdditionalItemType.NPL_VEGA
            // The unknown source value becomes a plain item, so it gives the same result as ITEM
            // and does not throw.
            AdditionalReceiptItemType.UNKNOWN__ -> AdditionalItemType.ITEM
            AdditionalReceiptItemType.WEIGHT -> AdditionalItemType.WEIGHT_RESERVATION
        }
    }
}
