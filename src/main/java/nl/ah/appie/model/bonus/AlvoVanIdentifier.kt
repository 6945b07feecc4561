/*
 * Declares a sealed type whose kotlinx.serialization encoding is handled entirely by
 * AlvoVanIdentifierSerializer, through both the annotation and the companion.
 */
package nl.ah.appie.model.bonus

import alvovan.AlvoVanIdentifierSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AlvoVanIdentifierSerializer::class)
sealed class AlvoVanIdentifier {

    companion object {
        fun serializer(): KSerializer<AlvoVanIdentifier> = AlvoVanIdentifierSerializer
    }
}
