/*
 * Serializable request body that carries only a client id. @Keep stops shrinking from removing or
 * renaming it.
 */
package nl.ah.appie.framework.network.oauth.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
internal data class CreateServerTokenRequest(
    val clientId: String
) : Serializable
{
    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID = 123L
    }
}
