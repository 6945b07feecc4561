/*
 * Reads and writes ZalbeBexRecipe.Data, the object found under DataAdapter's "data" key: a
 * required list of items, an optional query object, an optional title and an optional link. Each
 * nested object goes to its own adapter (PostAdapter, SearchParamsAdapter or MobileLinkAdapter2)
 * through obj(false). toJson writes the four keys in the same order as FIELD_NAMES.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ZalbeBexDataAdapter : Adapter<ZalbeBexRecipe.Data> {
    val FIELD_NAMES = listOf("items", "recipeQuery", "title", "link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.Data {
        var items: List<ZalbeBexRecipe.Item>? = null
        var recipeQuery: ZalbeBexRecipe.RecipeQuery? = null
        var title: String? = null
        var link: ZalbeBexRecipe.Link? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // items is the only required key. The list has no nullable() wrapper and is
                // checked by !! when Data is built, so a missing items key throws, while a missing
                // recipeQuery, title or link does not.
                0 -> items = PostAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                1 -> {
                    recipeQuery = SearchParamsAdapter.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                }

                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> {
                    link = MobileLinkAdapter2.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                }

                else -> break
            }
        }
        // Data takes its arguments by position, in the order items, recipeQuery, title, link.
        return ZalbeBexRecipe.Data(items!!, recipeQuery, title, link)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.Data) {
        writer.name("items")
        PostAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.items)
        writer.name("recipeQuery")
        SearchParamsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.recipeQuery)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("link")
        MobileLinkAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.link)
    }
}
