/*
 * Pairs an optional value string with an optional label, both null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class CodeWithLabelBffApi(
    val value: String? = null,
    val label: String? = null
)
