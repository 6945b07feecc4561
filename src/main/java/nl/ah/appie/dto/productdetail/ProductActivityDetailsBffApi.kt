/*
 * Pairs region description lines with a labelled type code, both optional.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class ProductActivityDetailsBffApi(
    val regionDescription: List<String>? = null,
    val typeCode: CodeWithLabelBffApi? = null,
)
