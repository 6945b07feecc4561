/*
 * Reads and writes a recipe story item made of an enum "type" and a required "data" object.
 * fromJson and toJson forward to read and write, and the data object goes to RecipeCardAdapter in
 * both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery
import app.model4.RecipeStoryItemType

/** Reads and writes a recipe story item; an unrecognised type becomes UNKNOWN__. */
object TypeAndPayloadAdapter : Adapter<BubblesListQuery.OnRecipeStoryRecipeStoryItem> {
    val RESPONSE_NAMES = listOf("type", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BubblesListQuery.OnRecipeStoryRecipeStoryItem =
        read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BubblesListQuery.OnRecipeStoryRecipeStoryItem) {
        write(writer, customScalarAdapters, value)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BubblesListQuery.OnRecipeStoryRecipeStoryItem {
        var type: RecipeStoryItemType? = null
        var data: BubblesListQuery.Data1? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The string is compared with every RecipeStoryItemType rawValue in declaration
                // order. With no match the type is UNKNOWN__, so an unexpected string still yields
                // an item rather than an error.
                0 -> type = reader.nextString()!!.let { jsonString -> 
                  RecipeStoryItemType.values().firstOrNull { it.rawValue == jsonString } ?: RecipeStoryItemType.UNKNOWN__ }
                1 -> data = RecipeCardAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "type" or "data" never appeared, the matching !! throws, so a partially filled item
        // is never returned.
        return BubblesListQuery.OnRecipeStoryRecipeStoryItem(
            type = type!!,
            data = data!!
        )
    }

    /**
     * The names are written in the order type then data, with the type written directly as its raw
     * string rather than through an adapter.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BubblesListQuery.OnRecipeStoryRecipeStoryItem) {
        writer.name("type")
        writer.value(value.type.rawValue)
        writer.name("data")
        RecipeCardAdapter.obj(false).toJson(writer, customScalarAdapters, value.data)
    }

}
