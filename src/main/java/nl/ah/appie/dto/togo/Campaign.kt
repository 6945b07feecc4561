/*
 * Holds a campaign's stamp counts, titles and images; every field defaults to zero, empty or null.
 */
package nl.ah.appie.dto.togo

import androidx.annotation.Keep

@Keep
data class Campaign(
    val currentStamps: Int = 0,
    val detailImages: List<Image> = emptyList(),
    val id: Long = 0L,
    val maxStamps: Int = 0,
    val subTitle: String? = null,
    val title: String? = null
)
