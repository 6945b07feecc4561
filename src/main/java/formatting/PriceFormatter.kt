package formatting

import app.label.format.formatDecimal
import app.label.text.RawString
import app.label.text.UiText
import java.math.BigDecimal

object PriceFormatter {

    /** A euro amount as the checkout shows it, with two decimals: 1.5 gives "€ 1.50". */
    fun format(price: BigDecimal): String = "€ ${price.formatDecimal(alwaysTwoDecimals = true)}"

    /** The amount as [format] writes it, as a text to resolve where it is shown (a price's spoken description). */
    fun toUiText(price: BigDecimal): UiText = RawString(format(price))

    /** The price as it is read out: the amount as [format] writes it, followed by its [unit] where it has one ("per kg"). */
    fun describe(price: BigDecimal, unit: String?): UiText =
        RawString(if (unit.isNullOrBlank()) format(price) else "${format(price)} $unit")
}
