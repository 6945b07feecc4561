package money

import java.math.BigDecimal

/** Turns the handscanner's amounts in cents into money amounts. */
object DimenResolver {
    fun toAmount(cents: Int): BigDecimal = BigDecimal.valueOf(cents.toLong(), 2)
}
