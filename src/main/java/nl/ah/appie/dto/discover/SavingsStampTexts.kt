/*
 * Holds the campaign's display strings. Only label may be null; the other strings default to
 * empty.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class SavingsStampTexts(
    val fallbackSubTitle: String = "",
    val label: String? = null,
    val title: String = ""
)
