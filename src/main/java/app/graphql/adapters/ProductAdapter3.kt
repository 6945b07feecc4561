package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.BubblesListQuery

internal class ProductAdapter3 : Adapter3<BubblesListQuery.Product2> {
    override fun a(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): BubblesListQuery.Product2 {
        var product: BubblesListQuery.Product1? = null

        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Adapters.b makes product nullable, so an explicit JSON null gives a null product
                // instead of an error.
                0 -> product = Adapters.b(Adapters.c(IdOnlyAdapter.INSTANCE, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // product is passed on without !!, so a missing field also leaves it null.
        return BubblesListQuery.Product2(
            product = product
        )
    }

    override fun b(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BubblesListQuery.Product2) {
        writer.J1("product")
        Adapters.b(Adapters.c(IdOnlyAdapter.INSTANCE, false)).b(writer, customScalarAdapters, value.product)
    }

    companion object {
        val INSTANCE = ProductAdapter3()

        /**
         * The only name handled; index 0 maps to product.
         */
        val RESPONSE_NAMES = listOf("product")
    }
}
