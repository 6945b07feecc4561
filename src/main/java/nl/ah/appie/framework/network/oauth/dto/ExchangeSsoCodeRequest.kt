/*
 * Has the same two required fields as ExchangeCodeRequest but is a separate type.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep

@Keep
data class ExchangeSsoCodeRequest(
    val clientId: String,
    val code: String
)
