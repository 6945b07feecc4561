/*
 * Pairs an optional allergen type code with its optional containment level.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class AllergenBffApi(
    val typeCode: CodeWithLabelBffApi? = null,
    val levelOfContainmentCode: CodeWithLabelBffApi? = null
)
