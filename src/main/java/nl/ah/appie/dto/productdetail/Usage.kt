/*
 * Immutable holder for product usage texts; text fields default to null and list fields to empty
 * lists, though a list may also be null.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class Usage(
    val drugSideEffects: String? = null,
    val hazardStatement: String? = null,
    val instructionsUrl: String? = null,
    val precautions: String? = null,
    val preparationInstructions: List<String>? = emptyList(),
    val recommendations: List<String>? = emptyList()
)
