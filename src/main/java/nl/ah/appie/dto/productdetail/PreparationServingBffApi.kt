/*
 * Holds preparation instructions, a labelled type code and a serving suggestion, all optional.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class PreparationServingBffApi(
    val instructions: String? = null,
    val typeCode: CodeWithLabelBffApi? = null,
    val servingSuggestion: String? = null,
)
