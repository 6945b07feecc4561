/*
 * Holds two nullable lists of coded label accreditations, both defaulting to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class PackagingMarkingBffApi(
    val localPackagingMarkedLabelAccreditationCodeReference: List<CodeWithLabelBffApi>? = null,
    val labelAccreditationCode: List<CodeWithLabelBffApi>? = null
)
