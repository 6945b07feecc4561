package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

/**
 * Campaigns du self-scan
 */
@Keep
data class Campaigns(
    val message: Message? = null,
    val result: CampaignsResult? = null,
)
