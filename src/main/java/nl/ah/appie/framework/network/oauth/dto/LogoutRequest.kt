/*
 * Either token may be left out because both default to null, so an empty instance is valid.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep

@Keep
data class LogoutRequest(
    val access_token: String? = null,
    val refresh_token: String? = null
)
