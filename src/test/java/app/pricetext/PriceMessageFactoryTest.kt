/*
 * Checks that PriceMessageFactory puts the price, rounded to two decimals, into the message. The
 * message is built from the given format string, and exactly that price range is marked bold in
 * the annotated string.
 */
package app.pricetext

import android.app.Application
import androidx.compose.ui.text.font.FontWeight
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The price is put in the message with two decimals and set in bold. */
@RunWith(RobolectricTestRunner::class)
class PriceMessageFactoryTest {

    @Test
    fun priceIsRoundedAndBold() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The expected price text uses the same format string on 3.46, the rounded form of 3.456,
        // and the whole message nests that text in the format once more.
        val priceText = context.getString(R.string.price_format, "3.46")

        val message = PriceMessageFactory(context).createPriceMessage(R.string.price_format, BigDecimal("3.456"))

        assertEquals(context.getString(R.string.price_format, priceText), message.text)
        // Only one span may exist, and its range must cover exactly the price text.
        val span = message.spanStyles.single()
        assertEquals(FontWeight.Bold, span.item.fontWeight)
        assertEquals(priceText, message.text.substring(span.start, span.end))
    }
}
