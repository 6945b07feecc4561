package app.pricing2

import formatting.PriceFormatter
import style.ColorStyle
import java.math.BigDecimal

/** A price as a card or a detail header shows it: the amount, its colour role and its size. */
data class PriceDisplay(
    val displayPrice: BigDecimal,
    val colorStyle: ColorStyle = ColorStyle.Default,
    val size: Size = Size.SMALL,
) {
    /** The amount as the price components write it. */
    val priceText: String
        get() = PriceFormatter.format(displayPrice)

    enum class Size {
        EXTRA_SMALL,
        SMALL,
        LARGE,
    }
}
