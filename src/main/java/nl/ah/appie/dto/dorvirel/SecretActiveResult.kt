/*
 * Pairs a string id with a Boolean active flag.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

@Keep
data class SecretActiveResult(
    val id: String,
    val active: Boolean
)
