/*
 * Nested immutable data classes model an order's calculation as a receipt, a checkout calculation
 * and a delivery note, with no logic or validation of their own. Every monetary value sits in its
 * own single-field wrapper around a Double, so equally shaped amounts remain distinct types.
 * Data-class equality and copy work field by field through the whole tree.
 */
package app.checkout6

import app.model4.AdditionalReceiptItemType

/**
 * Receipt, checkout calculation and delivery are each nullable, so callers must handle any of them
 * being absent.
 */
data class OrderCalculation(
    val id: Int,
    val receipt: Receipt?,
    val checkoutCalculation: CheckoutCalculation?,
    val delivery: Delivery?
) {
    data class Receipt(
        val subTotal: SubTotal,
        val netPrice: NetPrice,
        val totalBonusDiscount: TotalBonusDiscount
    )

    data class Delivery(
        val delivererMessage: String?
    )

    data class NetPrice(
        val amount: Double
    )

    data class SubTotal(
        val amount: Double
    )

    data class TotalBonusDiscount(
        val amount: Double
    )

    data class Discount(
        val amount: Double
    )

    data class Amount(
        val amount: Double
    )

    /**
     * Price1 and Price share one shape but are separate types, so an Item price cannot be passed
     * where an AdditionalItem price is expected.
     */
    data class Price1(
        val amount: Double
    )

    data class DorviRelPaymentAmount(
        val bookletQuantity: Int,
        val discount: Discount,
        val paymentAmount: PaymentAmount1
    )

    data class Wallet(
        val settlements: Settlements?
    )

    data class Settlements(
        val amount: Amount1
    )

    /**
     * Amount is an Int here, unlike the Double fields of the wrapper classes.
     */
    data class Item(
        val title: String,
        val type: AdditionalReceiptItemType,
        val amount: Int,
        val price: Price1
    )

    data class AdditionalItem(
        val title: String,
        val type: AdditionalReceiptItemType,
        val amount: Int,
        val price: Price,
        val items: List<Item>
    )

    data class PaymentAmount(
        val amount: Double
    )

    /**
     * AdditionalItems is a non-null list that may still be empty, while wallet-related fields may
     * be null.
     */
    data class CheckoutCalculation(
        val additionalInfo: List<String>?,
        val groceriesQuantity: Int,
        val totalPrice: TotalPrice,
        val paymentAmount: PaymentAmount,
        val additionalItems: List<AdditionalItem>,
        val walletOptions: WalletOptions?,
        val prepayments: Prepayments?,
        val wallet: Wallet?
    )

    data class Prepayments(
        val idealPayments: List<IdealPayment>
    )


    data class WalletOptions(
        val dorviRelPaymentAmount: List<DorviRelPaymentAmount>
    )

    data class TotalPrice(
        val amount: Double
    )

    data class PaymentAmount1(
        val amount: Double
    )

    data class IdealPayment(
        val shortDate: String,
        val amount: Amount
    )

    data class Amount1(
        val amount: Double
    )

    data class Price(
        val amount: Double
    )
}
