/*
 * Parses and writes the recipe story item variant of the bubbles list query, made of an enum type
 * and a nested data object. The type string is matched against RecipeStoryItemType raw values. The
 * data object is delegated to PageAdapter2 through obj().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.BubblesListQuery
import app.model4.RecipeStoryItemType
import com.apollographql.apollo3.api.obj

/**
 * Unlike the other adapters, this object does not implement Adapter; it is called through
 * fromJson and toJson.
 */
internal object TypedDataAdapter {
    fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BubblesListQuery.OnRecipeStoryZalbeBexStoryItem {
        var type: RecipeStoryItemType? = null
        var data: BubblesListQuery.Data3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nextString() is followed by !!, so a null type throws here. A string that
                // matches no rawValue becomes UNKNOWN__ rather than failing.
                0 -> type = reader.nextString()!!.let { maybeValue ->
                    RecipeStoryItemType.values().find { it.rawValue == maybeValue } ?: RecipeStoryItemType.UNKNOWN__
                }
                1 -> data = PageAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both type and data must have been read, and if either is missing, !! throws.
        return BubblesListQuery.OnRecipeStoryZalbeBexStoryItem(
                type = type!!,
                data = data!!
        )
    }

    fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: BubblesListQuery.OnRecipeStoryZalbeBexStoryItem,
    ) {
        writer.name("type")
        // The enum is written through its rawValue, the same form fromJson matches on.
        writer.value(value.type.rawValue)

        writer.name("data")
        PageAdapter2.obj().toJson(writer, customScalarAdapters, value.data)
    }

    private val RESPONSE_NAMES = listOf<String>(
            "type",
            "data"
    )
}
