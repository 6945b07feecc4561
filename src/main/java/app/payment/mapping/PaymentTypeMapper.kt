/*
 * Maps app-level payment and receipt-item enums to the enums of the orders module through two
 * stateless, independent functions. The payment mapping checks an explicit payment method first
 * and falls back to the customer's debit type, while the item mapping is a direct one-to-one
 * translation apart from a few renamed values.
 */
package app.payment.mapping

import additionalitems.AdditionalItemType
import app.graphql3.ZalveLiaQuery
import app.model4.AdditionalReceiptItemType
import app.model4.DebitType
import app.model4.PaymentMethod

internal object PaymentTypeMapper {

	/**
	 * Maps payment method and customer information to [app.orders.zalvelia.PaymentMethod].
	 */
	fun toPaymentType(paymentMethod: PaymentMethod?, customer: ZalveLiaQuery.Customer?): app.orders.zalvelia.PaymentMethod {
		// Order matters: an explicit DCT or IDEAL method wins over the customer's debit type, so
		// IDEAL with an INVOICE customer gives IDEAL, and with both arguments null the result is
		// PIN.
		return when {
			paymentMethod == PaymentMethod.DCT -> app.orders.zalvelia.PaymentMethod.DCT
			paymentMethod == PaymentMethod.IDEAL -> app.orders.zalvelia.PaymentMethod.IDEAL
			customer?.debitType == DebitType.DIRECT_DEBIT -> app.orders.zalvelia.PaymentMethod.DIRECT_DEBIT
			customer?.debitType == DebitType.INVOICE -> app.orders.zalvelia.PaymentMethod.INVOICE
			else -> app.orders.zalvelia.PaymentMethod.PIN
		}
	}

	/**
	 * Maps an [AdditionalReceiptItemType] to the equivalent [AdditionalItemType].
	 *
	 * @param type The receipt item type.
	 */
	fun toItemType(type: AdditionalReceiptItemType): AdditionalItemType {
		// With no else branch, Kotlin requires this when to cover every enum value, so a new
		// receipt item type fails to compile until it is mapped here.
		return when (type) {
			AdditionalReceiptItemType.PURCHASE_STAMPS -> AdditionalItemType.PURCHASE_STAMPS
			AdditionalReceiptItemType.DEPOSIT -> AdditionalItemType.DEPOSIT
			// The target names differ here and on WEIGHT, so the receipt groceries deposit becomes
			// the bottles deposit.
			AdditionalReceiptItemType.DEPOSIT_GROCERIES -> AdditionalItemType.DEPOSIT_BOTTLES
			AdditionalReceiptItemType.DEPOSIT_CRATES -> AdditionalItemType.DEPOSIT_CRATES
			AdditionalReceiptItemType.DEPOSIT_BAGS -> AdditionalItemType.DEPOSIT_BAGS
			AdditionalReceiptItemType.WEIGHT -> AdditionalItemType.WEIGHT_RESERVATION
			// Unrecognised values share the plain ITEM mapping instead of failing.
			AdditionalReceiptItemType.UNKNOWN__,
			AdditionalReceiptItemType.ITEM -> AdditionalItemType.ITEM

			AdditionalReceiptItemType.SERVICE_MEMO -> AdditionalItemType.SERVICE_MEMO
			AdditionalReceiptItemType.NPL_VEGA -> AdditionalItemType.NPL_VEGA
		}
	}
}
