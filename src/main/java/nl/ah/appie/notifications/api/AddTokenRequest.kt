/*
 * Holds a nullable token and device type; @Keep stops shrinking from removing or renaming it.
 */
package nl.ah.appie.notifications.api

import androidx.annotation.Keep

@Keep
data class AddTokenRequest(
    val token: String?,
    val deviceType: String?
)
