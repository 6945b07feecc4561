/*
 * Holds four optional text fields for one block, each null by default.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class PremiumInfoBlock (
    val image: String? = null,
    val bodyText: String? = null,
    val linkText: String? = null,
    val componentColor: String? = null
)
