/*
 * Holds optional dosage entries and side-effect and warning lines.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class PharmaceuticalInformationBffApi(
    val dosages: List<DosageBffApi>? = null,
    val drugSideEffectsAndWarnings: List<String>? = null,
)
