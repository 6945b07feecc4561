package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.BubblesListQuery
import app.model4.RecipeStoryItemType

/** Reads and writes a recipe story item; an unrecognised type becomes UNKNOWN__. */
object TypeAndPayloadAdapter : b_2<BubblesListQuery.OnRecipeStoryRecipeStoryItem> {
    val RESPONSE_NAMES = listOf("type", "data")

    override fun a(reader: f_2, customScalarAdapters: p_2): BubblesListQuery.OnRecipeStoryRecipeStoryItem =
        read(reader, customScalarAdapters)

    override fun b(writer: g_2, customScalarAdapters: p_2, value: BubblesListQuery.OnRecipeStoryRecipeStoryItem) {
        write(writer, customScalarAdapters, value)
    }

    fun read(reader: f_2, customScalarAdapters: p_2): BubblesListQuery.OnRecipeStoryRecipeStoryItem {
        var type: RecipeStoryItemType? = null
        var data: BubblesListQuery.Data1? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Unmatched type strings become UNKNOWN__, so values added later on the server
                // still read without error.
                0 -> type = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters").let { jsonString -> 
                  RecipeStoryItemType.values().firstOrNull { it.rawValue == jsonString } ?: RecipeStoryItemType.UNKNOWN__ }
                1 -> data = d_2.c(RecipeCardAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both type and data must be present or this throws NullPointerException.
        return BubblesListQuery.OnRecipeStoryRecipeStoryItem(
            type = type!!,
            data = data!!
        )
    }

    fun write(writer: g_2, customScalarAdapters: p_2, value: BubblesListQuery.OnRecipeStoryRecipeStoryItem) {
        writer.J1("type")
        // An UNKNOWN__ type writes its own rawValue, not the string that was first read.
        writer.S2(value.type.rawValue)
        writer.J1("data")
        d_2.c(RecipeCardAdapter, false).b(writer, customScalarAdapters, value.data)
    }

}
