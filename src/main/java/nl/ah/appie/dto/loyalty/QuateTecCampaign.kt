/*
 * Requires an id and an image list, while title and subtitle are optional and default to null.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class QuateTecCampaign(
    val id: Long,
    val image: List<Image>,
    val title: String? = null,
    val subtitle: String? = null
)
