package app.checkout.overview2

import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import payment.model.ConnectedCardModel

/** A connected card's checkout row keeps the card's id and alias and shows its bank's card art. */
class ConnectedCardMapperTest {

    @Test
    fun rowCarriesTheCardAndItsBankArt() {
        val card = ConnectedCardModel("card-1", "issuer", "ING_BANK", "Joint account", true, LocalDateTime.of(2024, 1, 1, 0, 0))

        val row = card.toConnectedCard()

        assertEquals(ActionComponentViewData.ConnectedCard("card-1", "Joint account", card.getCardArtUrl()), row)
        assertEquals(true, row.cardArtUrl!!.endsWith("bank-logo-ing-bright.png"))
    }
}
