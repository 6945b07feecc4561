/*
 * Response wrapper with one Boolean field, which @Keep stops the shrinker from renaming or
 * removing.
 */
package nl.ah.appie.notifications.network

import androidx.annotation.Keep

@Keep
data class RegistrationResponse(val response: Boolean)
