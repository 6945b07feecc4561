/*
 * Pairs a URL with its display text; neither field may be null.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class CtaButton(
    val url: String,
    val text: String,
)
