/*
 * Maps a ListItem to and from a JSON object whose only read field is the integer id.
 */
package app.graphql.adapters

import app.graphql3.MyRecipeCategoriesOverviewQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter6 : Adapter<MyRecipeCategoriesOverviewQuery.ListItem> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyRecipeCategoriesOverviewQuery.ListItem {
        var id: Int? = null
        while (true) {
            // Index 0 matches "id"; any other index ends the loop, which leaves id null if the
            // name was never seen.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id makes the !! throw, so every ListItem built here has an id.
        return MyRecipeCategoriesOverviewQuery.ListItem(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyRecipeCategoriesOverviewQuery.ListItem) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
