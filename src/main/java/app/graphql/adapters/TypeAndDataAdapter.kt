package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.BubblesListQuery
import app.model4.RecipeStoryItemType

/** Reads and writes a product bundle story item; an unrecognised type becomes UNKNOWN__. */
object TypeAndDataAdapter : b_2<BubblesListQuery.OnRecipeStoryProductBundleStoryItem> {
    val RESPONSE_NAMES = listOf("type", "data")

    override fun a(reader: f_2, customScalarAdapters: p_2): BubblesListQuery.OnRecipeStoryProductBundleStoryItem =
        read(reader, customScalarAdapters)

    override fun b(writer: g_2, customScalarAdapters: p_2, value: BubblesListQuery.OnRecipeStoryProductBundleStoryItem) {
        write(writer, customScalarAdapters, value)
    }

    fun read(reader: f_2, customScalarAdapters: p_2): BubblesListQuery.OnRecipeStoryProductBundleStoryItem {
        var type: RecipeStoryItemType? = null
        var data: BubblesListQuery.Data2? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // The raw type string is matched against rawValue; any unmatched string maps to
                // UNKNOWN__ instead of failing, so new server values still parse.
                0 -> type = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters").let { jsonString -> 
                  RecipeStoryItemType.values().firstOrNull { it.rawValue == jsonString } ?: RecipeStoryItemType.UNKNOWN__ }
                1 -> data = d_2.c(ProductDetailsAdapter, false).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // type and data are required; a missing key throws NullPointerException.
        return BubblesListQuery.OnRecipeStoryProductBundleStoryItem(
            type = type!!,
            data = data!!
        )
    }

    fun write(writer: g_2, customScalarAdapters: p_2, value: BubblesListQuery.OnRecipeStoryProductBundleStoryItem) {
        writer.J1("type")
        // Writes rawValue, so UNKNOWN__ is written as its own rawValue, not the original unmatched
        // string.
        writer.S2(value.type.rawValue)
        writer.J1("data")
        d_2.c(ProductDetailsAdapter, false).b(writer, customScalarAdapters, value.data)
    }

}
