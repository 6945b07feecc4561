package app.checkout.payment

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

/** Checkout's stamp booklets: the linked payments' count, plus the wallet's only while the wallet is on. */
class WalletOptionsTest {
    private val configuration = PaymentConfiguration(
        PaymentMethodType.PIN, emptyList(), LinkedPayments(emptyList(), IDealIssuer.None, 2, false), IDealIssuer.None,
    )

    @Test
    fun walletBookletsAddToLinkedOnes() {
        val options = WalletOptions(configuration, WalletStatus.Wallet(BigDecimal.TEN, 3))
        assertEquals(2, options.stampBooklets)
        assertEquals(5, options.totalStampBooklets)
    }

    @Test
    fun disabledWalletAddsNone() {
        assertEquals(2, WalletOptions(configuration, WalletStatus.WalletDisabled).totalStampBooklets)
    }
}
