/*
 * Holds optional colors, id and image list; image defaults to empty but its type still allows
 * null.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class QuateVelCampaign(
    val colors: Colors? = null,
    val id: Long? = null,
    val image: List<Image>? = emptyList()
)
