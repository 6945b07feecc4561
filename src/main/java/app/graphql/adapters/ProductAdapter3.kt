/*
 * Maps a product entry of BubblesListQuery, a wrapper holding one optional nested product object.
 * fromJson reads that object with IdOnlyAdapter, wrapped by obj(false) for the braces and by
 * nullable() for a JSON null. toJson writes it back the same way.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery

internal class ProductAdapter3 : Adapter<BubblesListQuery.Product> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BubblesListQuery.Product {
        var product: BubblesListQuery.Product1? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter makes product nullable, so an explicit JSON null gives a null product
                // instead of an error.
                0 -> product = IdOnlyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Unlike most adapters here, product is passed on without !!. Both a JSON null and a
        // missing product key therefore give a Product whose product is null.
        return BubblesListQuery.Product(
            product = product
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BubblesListQuery.Product) {
        writer.name("product")
        // When product is null, the nullable() wrapper writes a JSON null, so the key stays in the
        // output.
        IdOnlyAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.product)
    }

    companion object {
        val INSTANCE = ProductAdapter3()

        val RESPONSE_NAMES = listOf("product")
    }
}
