package app.helpers

import java.math.BigDecimal

/**
 * @return whether this [BigDecimal] is negative
 */
fun BigDecimal.isNegative() = this < BigDecimal.ZERO

/**
 * @return whether this [BigDecimal] is positive
 */
fun BigDecimal.isPositive() = this > BigDecimal.ZERO
