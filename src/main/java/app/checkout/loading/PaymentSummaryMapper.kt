/*
 * Reduces linked-payments query data to a LinkedPayments summary and ignores the second argument.
 */
package app.checkout.loading

import app.checkout.payment.CardModel
import app.checkout.payment.CardType
import app.checkout.payment.IDealIssuer
import app.checkout.payment.LinkedPayments
import app.checkout5.CheckoutLinkedPaymentsQuery

class PaymentSummaryMapper : (CheckoutLinkedPaymentsQuery.Data, List<Any?>) -> LinkedPayments {
    /**
     * Only the first DCT entry and the first gift-card entry are used, and only if their cardId is
     * non-null, so cards holds 0 to 2 items. The issuer is always None, a missing booklet count
     * gives 0, and the iDEAL flag depends only on a non-null issuerId. A null transactions block
     * yields no cards, 0 booklets and false.
     */
    override fun invoke(p1: CheckoutLinkedPaymentsQuery.Data, p2: List<Any?>) =
        p1.paymentsGetOrderTransactions.let { linkedPayments ->
            LinkedPayments(
                cards = listOfNotNull(
                    linkedPayments?.dct?.firstOrNull()?.cardId?.let { CardModel(it, CardType.DCT) },
                    linkedPayments?.giftCard?.firstOrNull()?.cardId?.let { CardModel(it, CardType.GIFT_CARD) }
                ),
                iDealIssuer = IDealIssuer.None,
                stampBooklets = linkedPayments?.dorviRel?.firstOrNull()?.bookletsAmount ?: 0,
                hasIdealTransaction = linkedPayments?.iDEAL?.issuerId != null
            )
        }
}
