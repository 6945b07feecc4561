/*
 * Pairs a client id with a code; @Keep preserves both field names through shrinking.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep

@Keep
data class ExchangeCodeRequest(
    val clientId: String,
    val code: String
)
