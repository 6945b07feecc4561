/*
 * Holds a message plus urgency and pointer flags, all three required.
 */
package nl.ah.appie.dto.slot

import androidx.annotation.Keep

@Keep
data class CommunicationResponse(
    val message: String,
    val isUrgent: Boolean,
    val showPointer: Boolean,
)
