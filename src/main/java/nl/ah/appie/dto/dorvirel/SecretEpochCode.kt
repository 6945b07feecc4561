/*
 * Pairs a string id with an integer epochCode.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

@Keep
data class SecretEpochCode(
    val id: String,
    val epochCode: Int
)
