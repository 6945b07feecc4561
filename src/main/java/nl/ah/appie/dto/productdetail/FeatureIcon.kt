/*
 * Pairs an icon identifier string with its text, both null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class FeatureIcon(
    val identifier: String? = null,
    val text: String? = null,
)
