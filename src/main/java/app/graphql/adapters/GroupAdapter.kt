/*
 * Reads and writes the optional "group" string of the entry-points query's Metadata. The reader
 * must already be inside the metadata object, and toJson emits only the "group" pair into the
 * caller's enclosing object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery
import com.apollographql.apollo3.api.StringAdapter

object GroupAdapter : Adapter<FetchMyLaneEntryPointsQuery.Metadata> {
    private val RESPONSE_NAMES = listOf("group")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchMyLaneEntryPointsQuery.Metadata {
        var group: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter accepts a JSON null, so group is null both when the field
                // is absent and when it is explicitly null. The two cases cannot be told apart
                // afterwards.
                0 -> group = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // There is no assertion here, so an empty object produces Metadata with a null group.
        return FetchMyLaneEntryPointsQuery.Metadata(
            group = group
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchMyLaneEntryPointsQuery.Metadata,
    ) {
        writer.name("group")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.group)
    }
}
