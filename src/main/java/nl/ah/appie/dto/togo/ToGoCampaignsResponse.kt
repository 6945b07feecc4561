/*
 * Wraps the campaign list with optional more-info and terms strings.
 */
package nl.ah.appie.dto.togo

import androidx.annotation.Keep

@Keep
data class ToGoCampaignsResponse(
    val campaigns: List<Campaign> = emptyList(),
    val moreInfo: String? = null,
    val termsAndConditions: String? = null
)
