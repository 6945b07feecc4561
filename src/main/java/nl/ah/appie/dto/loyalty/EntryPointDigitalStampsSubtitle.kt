package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

/**
 * Same fields as EntryPointDorviRelSubtitle, kept as a separate type.
 */
@Keep
data class EntryPointDigitalStampsSubtitle(
    val campaignId: Long,
    val stampsPerBooklet: Int,
    val stamps: Int,
    val fullBooklets: Int
)
