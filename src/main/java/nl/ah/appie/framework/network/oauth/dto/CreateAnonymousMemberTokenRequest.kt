/*
 * Holds only a client id; @Keep stops code shrinking from removing or renaming the class.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep

@Keep
data class CreateAnonymousMemberTokenRequest(
    val clientId: String
)
