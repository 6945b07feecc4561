/*
 * Pairs an optional Message with an optional OutOfCradleResult, both null by default.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class OutOfCradleResponse(
    val message: Message? = null,
    val result: OutOfCradleResult? = null,
)
