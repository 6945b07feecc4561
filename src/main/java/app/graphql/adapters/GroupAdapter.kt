package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery

/**
 * Reads the optional "group" field of entry point metadata.
 */
object GroupAdapter : Adapter3<FetchMyLaneEntryPointsQuery.Metadata> {
    private val RESPONSE_NAMES = listOf("group")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchMyLaneEntryPointsQuery.Metadata {
        var group: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null or an absent key both leave group null.
                0 -> group = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return FetchMyLaneEntryPointsQuery.Metadata(
            group = group
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchMyLaneEntryPointsQuery.Metadata,
    ) {
        // A null group is written as JSON null rather than omitted.
        writer.name("group")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.group)
    }
}
