package mapping.text

import app.checkout8.CheckoutToken
import org.junit.Assert.assertEquals
import org.junit.Test

/** The gift card choice sent with a checkout: only token-carrying choices give a text. */
class SealedTextExtractorTest {

    @Test
    fun onlyProfileAndAdjustOrderTokensCarryText() {
        assertEquals(
            listOf("p-1", "card-2", null, null),
            listOf(
                CheckoutToken.ProfileToken("p-1"),
                CheckoutToken.AdjustOrder("card-2"),
                CheckoutToken.NoGiftCard,
                CheckoutToken.SkipToken,
            ).map { it.extractText() },
        )
    }
}
