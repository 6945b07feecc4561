/*
 * Pairs activity-detail entries with provenance statement lines, both defaulting to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class PlaceOfProductActivityBffApi(
    val productActivityDetails: List<ProductActivityDetailsBffApi>? = null,
    val provenanceStatement: List<String>? = null,
)
