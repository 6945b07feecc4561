/*
 * Maps the favourite-store mutation result between JSON and StoresSetFavouriteStore, which has an
 * optional error message and a required status. The read loop fills locals chosen by their index
 * in RESPONSE_NAMES and then builds the result. toJson writes the same two keys into an object its
 * caller has already begun.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.SetFavoriteStoreMutation
import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.NullableStringAdapter

object ErrorMessageStatusAdapter2: Adapter<SetFavoriteStoreMutation.StoresSetFavouriteStore> {

    val RESPONSE_NAMES = listOf<String>("errorMessage", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetFavoriteStoreMutation.StoresSetFavouriteStore {
        var errorMessage: String? = null
        var status: MutationResultStatus? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // Status strings that match no entry fall back to UNKNOWN__, so unmatched server
                // values still parse, while a JSON null throws at the !!.
                1 -> status = reader.nextString()!!.let { rawValue -> MutationResultStatus.values().find { it.rawValue == rawValue } ?: MutationResultStatus.UNKNOWN__ }

                else -> break
            }
        }
        // status!! throws if the status key was absent, while errorMessage may stay null.
        return SetFavoriteStoreMutation.StoresSetFavouriteStore(
                errorMessage = errorMessage,
                status = status!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetFavoriteStoreMutation.StoresSetFavouriteStore) {
        writer.name("errorMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)

        writer.name("status")
        writer.value(value.status.rawValue)
    }
}
