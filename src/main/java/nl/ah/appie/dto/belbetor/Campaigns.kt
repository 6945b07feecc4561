/*
 * Pairs an optional message with an optional campaigns result, both null by default.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class Campaigns(val message: Message? = null, val result: CampaignsResult? = null)
