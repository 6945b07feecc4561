/*
 * Campaign record holding an id, colors and images, each defaulting to null.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class ToGoStampCampaign(
    val id: Long? = null,
    val colors: Colors? = null,
    val image: List<Image>? = null
)
