/*
 * Holds a to-go stamp campaign. Unlike SavingsStampCampaign, all of its fields are nullable.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class ToGoStampCampaign(
    val colors: Colors? = null,
    val id: Long? = null,
    val image: List<Image>? = listOf()
)
