/*
 * Wraps a single required code string; @Keep keeps its field name through shrinking.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep

@Keep
data class SsoCode(
    val code: String
)
