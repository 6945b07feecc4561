/*
 * Handles the result of the FavoriteListProductsAddV2 field of AddProductToFavoriteListMutation,
 * which is an optional error message and a required MutationResultStatus enum. The enum is read
 * from its raw string through MutationResultStatus.safeValueOf and written back as rawValue.
 * errorMessage goes through NullableStringAdapter in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AddProductToFavoriteListMutation
import app.model4.MutationResultStatus

object StatusAdapter2 : Adapter<AddProductToFavoriteListMutation.FavoriteListProductsAddV2> {

    val RESPONSE_KEYS = listOf("errorMessage", "status")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AddProductToFavoriteListMutation.FavoriteListProductsAddV2 {
        var _errorMessage: String? = null
        var _status: MutationResultStatus? = null

        // Fields may come in either order, and the index from selectName picks the branch.
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Raw values without a matching constant become UNKNOWN__
                1 -> _status = MutationResultStatus.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }

        // status is forced with !!, so a missing status key throws, whereas a missing errorMessage
        // is left null.
        return AddProductToFavoriteListMutation.FavoriteListProductsAddV2(
            errorMessage = _errorMessage,
            status = _status!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AddProductToFavoriteListMutation.FavoriteListProductsAddV2
    ) {
        // errorMessage is written even when it is null, so both keys always appear.
        writer.name("errorMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)

        writer.name("status")
        // The enum is written as its rawValue.
        writer.value(value.status.rawValue)
    }
}
