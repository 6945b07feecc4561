package priceformat

import app.label.text.ConcatString
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import com.eldevex.albertheijn.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Prices as the price views draw them: euros and cents with a point, e.g. "1.99". */
object PriceFormatter {
    val decimalFormat: DecimalFormat
        get() = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }

    fun format(price: BigDecimal): String = decimalFormat.format(price)

    /** What a screen reader says for [price]: the price symbol's name and the amount; nothing without a price. */
    fun contentDescription(price: BigDecimal?): UiText =
        if (price == null) RawString("")
        else ConcatString(listOf(ResourceString(R.string.price_content_description_symbol), RawString(format(price))))
}
