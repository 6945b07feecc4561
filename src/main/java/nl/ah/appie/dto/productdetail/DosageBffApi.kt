/*
 * Holds optional dosage lists of form type references and recommendations, each null by default.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class DosageBffApi(
    val formTypeCodeReference: List<String>? = null,
    val recommendation: List<String>? = null
)
