/*
 * Holds only destinationClientId; @Keep stops shrinking from removing or renaming the class.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep

@Keep
data class SsoCodeRequest(
    val destinationClientId: String
)
