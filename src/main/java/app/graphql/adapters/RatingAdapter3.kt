/*
 * Reads and writes BubblesListQuery.Rating, which pairs an optional average with a required count,
 * using the current JSON object without opening or closing it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery

object RatingAdapter3 : Adapter<BubblesListQuery.Rating> {

    val RESPONSE_KEYS = listOf("average", "count")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BubblesListQuery.Rating {
        var _average: Double? = null
        var _count: Int? = null

        // Each matching name assigns its variable, so a later duplicate key replaces an earlier
        // value, and any other index from selectName ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // average uses NullableDoubleAdapter and count uses IntAdapter, matching the nullable Double and the
                // required Int.
                0 -> _average = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response with no count key throws at the !! below, but a missing average only leaves
        // average null. For example, {"count": 0} gives average null and count 0.
        return BubblesListQuery.Rating(
            average = _average,
            count = _count!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BubblesListQuery.Rating
    ) {
        writer.name("average")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.average)

        writer.name("count")
        IntAdapter.toJson(writer, customScalarAdapters, value.count)
    }
}
