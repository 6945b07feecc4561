/*
 * Holds storage and usage instruction lists plus a poultry bacteria-warning logo flag, each null
 * when omitted.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class ConsumerInstructionsBffApi(
    val storageInstructions: List<String>? = null,
    val usageInstructions: List<String>? = null,
    val bacteriaWarningLogoPoultry: Boolean? = null
)
