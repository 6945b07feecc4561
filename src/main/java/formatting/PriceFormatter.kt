package formatting

import app.label.format.formatDecimal
import java.math.BigDecimal

object PriceFormatter {

    /** A euro amount as the checkout shows it, with two decimals: 1.5 gives "€ 1.50". */
    fun format(price: BigDecimal): String = "€ ${price.formatDecimal(alwaysTwoDecimals = true)}"
}
