/*
 * Declares a sealed type whose serialization is delegated entirely to SearchArgsSerializer.
 */
package nl.ah.appie.model.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import searchargs.SearchArgsSerializer

@Serializable(with = SearchArgsSerializer::class)
sealed class SearchArgs {

    companion object {
        fun serializer(): KSerializer<SearchArgs> = SearchArgsSerializer
    }
}
