/*
 * Gives the stamps per card, plus two optional image lists defaulting to null.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class StampInfo(
    val stampsPerCard: Int,
    val stampImages: List<Image>? = null,
    val emptySpotImages: List<Image>? = null,
)
