/*
 * Every field here is nullable and defaults to null, including the id and the image list.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class QuateVelCampaign(val id: Long? = null, val colors: Colors? = null, val image: List<Image>? = null)
