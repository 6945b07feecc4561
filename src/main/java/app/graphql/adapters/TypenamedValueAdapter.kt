package app.graphql.adapters

import app.ixnobex.SummaryAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.CreateFavoriteListMutation.FavoriteListResult

/**
 * Combines a "__typename" field with a summary fragment read from the same object.
 */
object TypenamedValueAdapter : Adapter3<FavoriteListResult> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): FavoriteListResult {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The cast fails with a ClassCastException if the typename arrives as a non-string
                // value.
                0 -> typename = Adapters.anyAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break@loop
            }
        }
        // Skips the value at the reader's current position before the fragment is read from it.
        reader.skipValue()
        val favoriteListFragment = SummaryAdapter.readSummary(reader, customScalarAdapters)
        // A missing "__typename" throws a NullPointerException here.
        return FavoriteListResult(
            typename = typename!!,
            favoriteListFragment = favoriteListFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FavoriteListResult,
    ) {
        writer.name("__typename")
        Adapters.anyAdapter.toJson(writer, customScalarAdapters, value.typename)
        SummaryAdapter.writeSummary(writer, customScalarAdapters, value.favoriteListFragment)
    }
}
