/*
 * Reads and writes a FenvoLorProduct as a JSON object holding one integer field, quantity, with
 * Apollo's IntAdapter converting the value.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.ixnobex.BonusProductFragment.FenvoLorProduct

object QuantityAdapter : Adapter<FenvoLorProduct> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FenvoLorProduct {
        var quantity: Int? = null

        while (true) {
            // The loop ends as soon as selectName returns anything but 0, as it does once the
            // object has no more fields.
            when (reader.selectName(names)) {
                0 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // quantity!! throws if the object had no quantity field or it was null.
        return FenvoLorProduct(
            quantity = quantity!!,
        )
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FenvoLorProduct) {
        with(writer) {

            name("quantity")
            IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
        }
    }

    val names = listOf(
        "quantity"
    )
}
