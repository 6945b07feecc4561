package app.checkout.payment

import app.checkout8.CheckoutToken
import org.junit.Assert.assertEquals
import org.junit.Test
import payment.model.PaymentMethod

/** Only iDEAL and a connected card keep their own method; an option still to be chosen counts as pay at delivery. */
class WalletChoicesTest {

    @Test
    fun paymentTypeFallsBackToPayAtDelivery() {
        fun type(option: PaymentOption) = WalletChoices(option, CheckoutToken.NoGiftCard, 0).paymentType()

        assertEquals(PaymentMethod.IDEAL, type(PaymentOption.IDeal(7)))
        assertEquals(PaymentMethod.PAY_AT_DELIVERY, type(PaymentOption.NoPaymentSelected(PaymentMethod.IDEAL)))
    }
}
