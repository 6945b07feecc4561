/*
 * Groups certification entries with an agency string, both optional and null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class CertificationInformationBffApi(
    val items: List<CertificationBffApi>? = null,
    val agency: String? = null
)
