package app.pricing2

import app.label.text.ResourceString

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

data class PriceOriginalViewData(
    val price: BigDecimal,
) {
    /**
     * Always uses '.' whatever the locale, with no grouping; 1234.5 becomes "1234.50" and 0.5
     * becomes "0.50".
     */
    val formattedPrice: String = run {
        val separator = DecimalFormatSymbols().apply { this.decimalSeparator = '.' }
        val formatter = DecimalFormat("#.00", separator).apply {
            minimumIntegerDigits = 1
            minimumFractionDigits = 2
        }

        formatter.format(price)
    }
    /**
     * Both derived strings are computed once at construction and, not being constructor
     * parameters, take no part in `equals` or `hashCode`.
     */
    val priceText: ResourceString = ResourceString(stringResId = 2131953847,
        args = arrayListOf(price.toFloat()),
    )
}
