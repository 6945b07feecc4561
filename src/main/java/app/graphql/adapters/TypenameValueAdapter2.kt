/*
 * Converts FetchFavoriteListsQuery's FavoriteListV2 by pairing its __typename with a favorite-list
 * fragment that SummaryAdapter.readSummary builds from the same object. After the __typename pass,
 * the reader is rewound and the object is read a second time by the fragment adapter. Writing
 * reverses this, emitting __typename and then the fragment's own fields.
 */
package app.graphql.adapters

import app.ixnobex.SummaryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchFavoriteListsQuery.FavoriteListV2
import com.apollographql.apollo3.api.StringAdapter

object TypenameValueAdapter2 : Adapter<FavoriteListV2> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FavoriteListV2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding works only on a reader that can replay the current object, such as the
        // buffered one obj(true) supplies. It lets readSummary see every key, including those the
        // name loop already passed.
        reader.rewind()
        val favoriteListFragment = SummaryAdapter.readSummary(reader, customScalarAdapters)

        return FavoriteListV2(
            __typename = typename!!,
            favoriteListFragment = favoriteListFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FavoriteListV2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        SummaryAdapter.fieldNames
        SummaryAdapter.writeSummary(writer, customScalarAdapters, value.favoriteListFragment)
    }
}
