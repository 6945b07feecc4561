/*
 * Carries a destination id and the number of stamps to transfer.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep

@Keep
data class TransferStampsRequest(
    val destinationId: String,
    val amount: Int
)
