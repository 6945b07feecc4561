/*
 * Issuer entry: a numeric id, a name, an image string and an optional URI.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import java.net.URI

@Keep
data class IssuerResponse(
    val id: Int,
    val name: String,
    val image: String,
    val url: URI? = null
)
