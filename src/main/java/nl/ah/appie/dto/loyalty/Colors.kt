/*
 * Holds an optional background colour as an unparsed string, null by default.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class Colors(val background: String? = null)
