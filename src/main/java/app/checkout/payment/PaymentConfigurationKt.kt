/*
 * Extension checks on PaymentConfiguration: one finds the linked DCT card, the other tells whether
 * PIN is the only payment option.
 */
package app.checkout.payment

import app.model3.Member2
import app.payment2.findDct
import nl.ah.appie.member.domain.model.MembershipModel

fun PaymentConfiguration.findDctPayment(): CardModel? =
    linkedPayments.cards.firstOrNull { it.type == CardType.DCT }

fun PaymentConfiguration.isPinOnly(member: Member2): Boolean {
    val dctCards = payments.findDct()?.cards ?: emptyList()
    // A missing DCT entry counts as no cards; iDEAL rules out PIN-only just when the issuer is an
    // Id and the member has IDEAL_PAYMENT.
    return dctCards.isEmpty() &&
            !(defaultIDealIssuer is IDealIssuer.Id && member.hasMembership(MembershipModel.IDEAL_PAYMENT)) &&
            payAtDeliveryType == PaymentMethodType.PIN
}
