/*
 * Carries an address check result; unset, it reads unsuccessful with no message.
 */
package nl.ah.appie.dto.slot

import androidx.annotation.Keep

@Keep
data class AddressValidationResponse(
    val isSuccessful: Boolean = false,
    val message: String? = null
)
