/*
 * Reports a sample update's outcome with its order, its sample and the rejection flag.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class UpdateSampleResponse(
    val message: String = "",
    val orderId: Long = 0L,
    val rejected: Boolean = false,
    val sampleId: Long = 0L,
)
