/*
 * Chat channel with no readable data, since its only property is private.
 */
package nl.ah.appie.dto.customercare

import androidx.annotation.Keep

@Keep
data class ChatChannel(private val dummy: Any? = null)
