package app.label.format

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * The separator is fixed to '.' so output does not follow the device locale; 1.5 gives "1.50".
 */
val twoDecimalFormat =
    DecimalFormat(
        "0.00",
        DecimalFormatSymbols().apply {
            decimalSeparator = '.'
        },
    )
/**
 * Drops trailing zeros: 1.50 gives "1.5", 2.00 gives "2".
 */
val flexibleDecimalFormat =
    DecimalFormat(
        "#.##",
        DecimalFormatSymbols().apply {
            decimalSeparator = '.'
        },
    )

/** Formats with exactly two decimals when [alwaysTwoDecimals] is set, otherwise with at most two. */
fun BigDecimal.formatDecimal(alwaysTwoDecimals: Boolean): String =
    if (alwaysTwoDecimals) twoDecimalFormat.format(this) else flexibleDecimalFormat.format(this)
