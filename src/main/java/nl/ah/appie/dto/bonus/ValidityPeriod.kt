/*
 * Date range held as two LocalDate values, with an optional description and code that default to
 * null.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class ValidityPeriod(
    val start: LocalDate,
    val end: LocalDate,
    val description: String? = null,
    val code: String? = null,
)
