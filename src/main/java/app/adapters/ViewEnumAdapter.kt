/*
 * Reads and writes PaymentMethod as its rawValue string.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PaymentMethod

object ViewEnumAdapter : Adapter<PaymentMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethod {
      // Decoding scans values() for an entry with an equal rawValue. Input that matches nothing
      // yields UNKNOWN__, while a JSON null throws at the !!.
      val __input = reader.nextString()!!
      return PaymentMethod.values().find { it.rawValue == __input } ?: PaymentMethod.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethod) {
      writer.value(value.rawValue)
    }
}
