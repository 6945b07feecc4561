/*
 * Builds a styled Compose string from a text resource with one price placeholder. The price is
 * formatted, wrapped in the price_format resource and inserted into the message, and then that
 * price part is set in bold.
 */
package app.pricetext

import com.eldevex.albertheijn.R

import android.content.Context
import androidx.annotation.StringRes
import java.math.BigDecimal
import java.util.Locale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

/**
 * This class adds style formatting to a text with 1 placeholder where the price has to be filled
 */
class PriceMessageFactory(
    private val context: Context,
) {

    fun createPriceMessage(
        textRes: Int,
        price: BigDecimal,
    ): AnnotatedString {
        // Locale.US keeps a dot as the decimal separator on any device locale. %.2f rounds half
        // up, so 2.345 becomes "2.35" and 3.5 becomes "3.50".
        val formattedPrice = String.format(Locale.US, "%.2f", price)

        return createMessage(textRes = textRes, formattedPrice = formattedPrice)
    }

    private fun createMessage(
        @StringRes textRes: Int,
        formattedPrice: String,
    ): AnnotatedString {
        val priceText = context.getString(R.string.price_format, formattedPrice)
        val message = context.getString(textRes, priceText)

        return buildAnnotatedString {
            append(message)

            // Only the first occurrence is made bold. If the price text is not found (index -1) or
            // is empty, the message stays unstyled.
            val indexPriceSpan = message.indexOf(priceText)
            val endPriceSpan = indexPriceSpan + priceText.length
            if (indexPriceSpan > -1 && endPriceSpan > indexPriceSpan) {
                addStyle(style = SpanStyle(fontWeight = FontWeight.Bold), start = indexPriceSpan, end = endPriceSpan)
            }
        }
    }
}
