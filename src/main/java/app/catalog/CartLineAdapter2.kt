package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter

/**
 * Reads and writes SearchProduct.FenvoLorProduct, one entry of a product's bundle list.
 */
object CartLineAdapter2 : Adapter<SearchProduct.FenvoLorProduct> {
    /**
     * The order gives quantity index 0 and productId index 1, and it matches the branches below.
     */
    val responseNames: List<String> = listOf("quantity", "productId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProduct.FenvoLorProduct {
        var quantity: Int? = null
        var productId: Int? = null
        while (true) {
            // Both fields are required: when selectName returns something other than 0 or 1, a
            // field that was never read makes the !! throw.
            when (reader.selectName(responseNames)) {
                0 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> productId = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> return SearchProduct.FenvoLorProduct(
                    quantity = quantity!!,
                    productId = productId!!
                )
            }
        }

    }

    /**
     * Writes quantity before productId, the same order as responseNames.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProduct.FenvoLorProduct) {
        writer.name("quantity")
        IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
        writer.name("productId")
        IntAdapter.toJson(writer, customScalarAdapters, value.productId)
    }

}
