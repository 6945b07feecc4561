package app.catalog

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.io.JsonReader2
import app.graphql.runtime.io.JsonWriter

/**
 * Reads and writes SearchProduct.FenvoLorProduct, one entry of a product's bundle list.
 */
object CartLineAdapter2 : Adapter3<SearchProduct.FenvoLorProduct> {
    /**
     * The order gives quantity index 0 and productId index 1, and it matches the branches below.
     */
    val responseNames: List<String> = listOf("quantity", "productId")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchProduct.FenvoLorProduct {
        var quantity: Int? = null
        var productId: Int? = null
        while (true) {
            // Both fields are required: when selectName returns something other than 0 or 1, a
            // field that was never read makes the !! throw.
            when (reader.selectName(responseNames)) {
                0 -> quantity = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> productId = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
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
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
        writer.name("productId")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.productId)
    }

}
