/*
 * Wraps a single boolean result; @Keep stops shrinking from removing or renaming it.
 */
package nl.ah.appie.notifications.api

import androidx.annotation.Keep

@Keep
data class RegistrationResponse(val response: Boolean)
