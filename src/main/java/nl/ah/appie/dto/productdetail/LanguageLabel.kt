/*
 * Pairs a text value with its language code; both may be null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class LanguageLabel(
    val value: String? = null,
    val languageCode: String? = null,
)
