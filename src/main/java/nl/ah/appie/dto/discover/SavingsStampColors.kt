/*
 * Holds the campaign's background colour as an unparsed string, which is empty by default.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class SavingsStampColors(
    val background: String = ""
)
