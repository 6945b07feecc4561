/*
 * Error payload whose status, error and message are nullable and default to null.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class ErrorJson(
    val status: Int? = null,
    val error: String? = null,
    val message: String? = null,
)
