/*
 * Stamp progress for one campaign: stamps, booklet size and full booklets.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class EntryPointDorviRelSubtitle(
    val campaignId: Long,
    val stampsPerBooklet: Int,
    val stamps: Int,
    val fullBooklets: Int
)
