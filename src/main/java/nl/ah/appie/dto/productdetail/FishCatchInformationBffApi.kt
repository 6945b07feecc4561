/*
 * Holds optional lists of catch areas and catch methods, each null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class FishCatchInformationBffApi(
    val catchAreaCode: List<CodeWithLabelBffApi>? = null,
    val catchMethodCode: List<CodeWithLabelBffApi>? = null
)
