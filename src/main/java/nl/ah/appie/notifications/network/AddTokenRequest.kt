/*
 * Request body that carries a push token and a device type, both of them nullable.
 */
package nl.ah.appie.notifications.network

import androidx.annotation.Keep

@Keep
data class AddTokenRequest(
  val token: String?,
  val deviceType: String?
)
