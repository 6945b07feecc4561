/*
 * Decodes the result of the create favorite list mutation by reading "__typename" and then
 * rereading the same object with SummaryAdapter.readSummary to build the favorite list fragment.
 * toJson mirrors this: it writes "__typename" and then lets SummaryAdapter.writeSummary add the
 * fragment's fields to the same object.
 */
package app.graphql.adapters

import app.ixnobex.SummaryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateFavoriteListMutation.Result as FavoriteListResult
import com.apollographql.apollo3.api.AnyAdapter

object TypenamedValueAdapter : Adapter<FavoriteListResult> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FavoriteListResult {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast requires __typename to be a JSON string, or it throws
                // ClassCastException. If the field is missing, the assertion further down throws
                // instead.
                0 -> typename = AnyAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // The loop has already moved past the object's fields, so rewinding to the start lets
        // readSummary consume them from the beginning.
        reader.rewind()
        val favoriteListFragment = SummaryAdapter.readSummary(reader, customScalarAdapters)
        return FavoriteListResult(
            __typename = typename!!,
            favoriteListFragment = favoriteListFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FavoriteListResult,
    ) {
        writer.name("__typename")
        AnyAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No name precedes this call, so the summary fields are written alongside "__typename"
        // rather than nested under a key.
        SummaryAdapter.writeSummary(writer, customScalarAdapters, value.favoriteListFragment)
    }
}
