/*
 * Asks to accept or reject one sample; by default it is not rejected.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class UpdateSampleRequest(
    val isRejected: Boolean = false,
    val sampleId: Long = 0L,
)
