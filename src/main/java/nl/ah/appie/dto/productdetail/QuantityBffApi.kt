/*
 * Holds an optional numeric amount paired with a coded, labelled measurement unit.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class QuantityBffApi(
    val value: Double? = null,
    val measurementUnitCode: CodeWithLabelBffApi? = null
)
