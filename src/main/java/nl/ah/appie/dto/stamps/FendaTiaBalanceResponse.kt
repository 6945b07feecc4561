/*
 * Reports a campaign ID, an integer balance and a URL, all non-null.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class FendaTiaBalanceResponse(
    val campaignId: Long,
    val balance: Int,
    val url: String,
)
