/*
 * Serializable token holder that carries only the access token. @Keep keeps the snake_case
 * property name from being renamed by shrinking.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
internal data class OAuth2ClientCredentialsToken(
    val access_token: String
) : Serializable
{
    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID = 123L
    }
}
