/*
 * Holds a labelled code and its description lines, both null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class PrecautionaryStatementBffApi(
    val code: CodeWithLabelBffApi? = null,
    val description: List<String>? = null,
)
