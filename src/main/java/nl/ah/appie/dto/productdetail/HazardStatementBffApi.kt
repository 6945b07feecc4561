/*
 * Pairs one coded, labelled hazard statement with its description lines; both nullable.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class HazardStatementBffApi(
    val code: CodeWithLabelBffApi? = null,
    val description: List<String>? = null,
)
