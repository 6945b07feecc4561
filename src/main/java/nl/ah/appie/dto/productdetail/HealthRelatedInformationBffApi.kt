/*
 * Holds additive label and health claim texts plus a sun protection factor; all default to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class HealthRelatedInformationBffApi(
    val compulsoryAdditiveLabelInformation: List<String>? = null,
    val healthClaimDescription: List<String>? = null,
    val sunProtectionFactor: String? = null,
)
