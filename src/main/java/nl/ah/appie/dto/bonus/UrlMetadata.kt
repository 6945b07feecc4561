/*
 * Record for one URL with a count, images, a description and a nullable bonus type.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

@Keep
data class UrlMetadata(
    val url: String,
    val count: Int,
    val images: List<Image>,
    val description: String,
    val bonusType: String? = null,
)
