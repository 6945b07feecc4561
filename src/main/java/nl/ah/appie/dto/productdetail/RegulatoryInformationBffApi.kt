/*
 * Carries nullable lists of permit identification strings and coded regulation types.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class RegulatoryInformationBffApi(
    val permitIdentification: List<String>? = null,
    val regulationTypeCode: List<CodeWithLabelBffApi>? = null
)
