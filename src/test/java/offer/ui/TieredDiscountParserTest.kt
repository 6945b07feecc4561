package offer.ui

import app.richtext.UiTextLabel
import font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test

/** A bonus group's extra description: "N stuk(s) price" splits into quantity and price (the euro sign read out), else bold text. */
class TieredDiscountParserTest {

    @Test
    fun aQuantityAndPriceSplitsAndOtherTextStaysOneBoldOffer() {
        val parser = TieredDiscountParser()

        assertEquals(Offer.TieredDiscountOffer("2 stuks ", "3,99 ", "€3,99 "), parser.parseOffer(7, "2 stuks 3,99"))
        assertEquals(Offer.Simple(UiTextLabel(stringValue = "Gratis bezorgd", fontWeight = FontWeight.BOLD, colorResId = 7)),
            parser.parseOffer(7, "Gratis bezorgd"))
    }
}
