/*
 * Converts a receipt list entry into a receipt item model.
 */
package app.receipt5

import app.receipt4.MoneyModel
import app.receipt4.ReceiptItemModel
import app.receipt4.StoreAddressModel
import nl.ah.appie.dto.receipt.ReceiptListItem

/**
 * The total's amount is read one level deeper (total.amount.amount) than totalDiscount's; the
 * store address stays null when the source has none, and otherwise its four fields are copied.
 */
fun ReceiptListItem.toReceiptItem(): ReceiptItemModel {
    return ReceiptItemModel(
        total = MoneyModel(amount = total.amount.amount, currency = total.amount.currency),
        totalDiscount = MoneyModel(amount = totalDiscount.amount, currency = totalDiscount.currency),
        transactionId = transactionId,
        transactionMoment = transactionMoment,
        storeAddress =
            storeAddress?.let { address ->
                StoreAddressModel(
                    street = address.street,
                    houseNumber = address.houseNumber,
                    city = address.city,
                    postalCode = address.postalCode,
                )
            },
    )
}
