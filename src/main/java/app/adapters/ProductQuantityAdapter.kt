/*
 * Writes a FavoriteListProductMutation input object holding a required productId and an optional
 * quantity, in that order.
 */
package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.FavoriteListProductMutation

object ProductQuantityAdapter : Adapter<FavoriteListProductMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteListProductMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteListProductMutation) {
        writer.name("productId")
        // productId has no absent state and is always written first through IntAdapter.
        IntAdapter.toJson(writer, customScalarAdapters, value.productId)
        val quantity: Optional<Int> = value.quantity
        // Quantity is written only when it is Optional.Present. Otherwise the key is omitted, so it is
        // never sent as null.
        if (quantity is Optional.Present) {
            writer.name("quantity")
            // quantity is Optional<Int> rather than Optional<Int?>, so the non-nullable IntAdapter
            // is wrapped directly in present(). For Optional.Present(3) the output is "quantity":
            // 3, and a null quantity cannot be expressed at all.
            IntAdapter.present().toJson(writer, customScalarAdapters, quantity)
        }
    }
}
