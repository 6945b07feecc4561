package app.ixnobex

import json.JsonReader2
import json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters

object ZalbeBexDataAdapter : Adapter3<ZalbeBexRecipe.Data> {
    /**
     * Index order matters: selectName returns the position in this list and the when branches
     * below dispatch on those positions, so reordering names breaks parsing.
     */
    val FIELD_NAMES = listOf("items", "recipeQuery", "title", "link")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.Data {
        var items: List<ZalbeBexRecipe.Item>? = null
        var recipeQuery: ZalbeBexRecipe.RecipeQuery? = null
        var title: String? = null
        var link: ZalbeBexRecipe.Link? = null
        // Loops until selectName reports no further known name, which ends the object.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> items = Adapters.list(Adapters.obj(PostAdapter.instance, false)).fromJson(reader, customScalarAdapters)
                1 -> {
                    recipeQuery = Adapters.nullable(Adapters.obj(SearchParamsAdapter, false))
                        .fromJson(reader, customScalarAdapters) as ZalbeBexRecipe.RecipeQuery?
                }

                2 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> {
                    link = Adapters.nullable(Adapters.obj(MobileLinkAdapter2.instance, false))
                        .fromJson(reader, customScalarAdapters) as ZalbeBexRecipe.Link?
                }

                else -> break
            }
        }
        // items is the only required field here; if the response lacks it, the !! throws a
        // NullPointerException instead of building a partial Data.
        return ZalbeBexRecipe.Data(items!!, recipeQuery, title, link)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.Data) {
        // Every field is written, including nulls, so the output always carries all four keys.
        writer.name("items")
        Adapters.list(Adapters.obj(PostAdapter.instance, false)).toJson(writer, customScalarAdapters, value.items)
        writer.name("recipeQuery")
        Adapters.nullable(Adapters.obj(SearchParamsAdapter, false)).toJson(writer, customScalarAdapters, value.recipeQuery)
        writer.name("title")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("link")
        Adapters.nullable(Adapters.obj(MobileLinkAdapter2.instance, false)).toJson(writer, customScalarAdapters, value.link)
    }
}
