/*
 * Wraps an out-of-cradle reply as an optional message and result.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class OutOfCradleResponse(
    val message: Message? = null,
    val result: OutOfCradleResult? = null
)
