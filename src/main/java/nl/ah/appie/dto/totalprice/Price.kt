/*
 * Holds a BigDecimal amount with its currency text, defaulting to a zero amount.
 */
package nl.ah.appie.dto.totalprice

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
internal data class Price(
  val amount: BigDecimal = BigDecimal(0),
  val currency: String = "",
)
