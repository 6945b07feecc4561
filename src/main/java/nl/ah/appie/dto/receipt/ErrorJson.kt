/*
 * Error payload whose status, error and message fields are all nullable and default to null.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

@Keep
data class ErrorJson(
    val status: Int? = null,
    val error: String? = null,
    val message: String? = null
)
