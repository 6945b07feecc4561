/*
 * Writes a SearchIntentInput input object. The intent enum is written as its raw string, then
 * orderId and storeId are written only when set. SearchInputAdapter calls this adapter, wrapped in
 * obj(false), for its intent field.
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
import app.model4.SearchIntentInput
import app.model4.SearchIntentType

object IntentAdapter : Adapter<SearchIntentInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchIntentInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchIntentInput) {
        // intent is required and is always written first, before the optional keys.
        writer.name("intent")
        val intent: SearchIntentType = value.intent
        writer.value(intent.rawValue)
        val orderId: Optional<Int?> = value.orderId
        // OrderId and storeId are written only when they are Optional.Present. Otherwise the keys are
        // omitted.
        if (orderId is Optional.Present) {
            writer.name("orderId")
            // present() unwraps Optional.Present, and NullableIntAdapter then writes the inner
            // Int, or a JSON null when the present value is null. So Optional.Present(null) yields
            // "orderId": null, while Optional.Absent yields no key at all.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, orderId)
        }
        val storeId: Optional<Int?> = value.storeId
        if (storeId is Optional.Present) {
            writer.name("storeId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, storeId)
        }
    }
}
