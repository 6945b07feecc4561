/*
 * Groups GHS symbols, a signal word, and hazard and precautionary statements; every field is
 * nullable and defaults to null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class GHSDetailBffApi(
    val ghsSymbolDescriptionCode: List<CodeWithLabelBffApi>? = null,
    val hazardStatement: List<HazardStatementBffApi>? = null,
    val precautionaryStatement: List<PrecautionaryStatementBffApi>? = null,
    val ghsSignalWordsCode: CodeWithLabelBffApi? = null,
)
