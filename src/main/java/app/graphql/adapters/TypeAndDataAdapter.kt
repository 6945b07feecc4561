/*
 * Reads and writes a product bundle story item made of an enum "type" and a required "data"
 * object, with fromJson and toJson forwarding to read and write. The type string is matched
 * against the rawValue of each RecipeStoryItemType constant, and the data object is delegated to
 * ProductDetailsAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery
import app.model4.RecipeStoryItemType

/** Reads and writes a product bundle story item; an unrecognised type becomes UNKNOWN__. */
object TypeAndDataAdapter : Adapter<BubblesListQuery.OnRecipeStoryProductBundleStoryItem> {
    val RESPONSE_NAMES = listOf("type", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BubblesListQuery.OnRecipeStoryProductBundleStoryItem =
        read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BubblesListQuery.OnRecipeStoryProductBundleStoryItem) {
        write(writer, customScalarAdapters, value)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BubblesListQuery.OnRecipeStoryProductBundleStoryItem {
        var type: RecipeStoryItemType? = null
        var data: BubblesListQuery.Data2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The lookup scans values() and takes the first constant whose rawValue equals the
                // string. A string that matches no constant becomes UNKNOWN__ instead of failing,
                // and the !! turns a null nextString() result into an exception.
                0 -> type = reader.nextString()!!.let { jsonString -> 
                  RecipeStoryItemType.values().firstOrNull { it.rawValue == jsonString } ?: RecipeStoryItemType.UNKNOWN__ }
                1 -> data = ProductDetailsAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: a missing "type" or "data" leaves its local null, and the !!
        // throws.
        return BubblesListQuery.OnRecipeStoryProductBundleStoryItem(
            type = type!!,
            data = data!!
        )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BubblesListQuery.OnRecipeStoryProductBundleStoryItem) {
        writer.name("type")
        // The enum is written through its rawValue, so a type that was matched on reading is
        // written back as the same string it was read from.
        writer.value(value.type.rawValue)
        writer.name("data")
        ProductDetailsAdapter.obj(false).toJson(writer, customScalarAdapters, value.data)
    }

}
