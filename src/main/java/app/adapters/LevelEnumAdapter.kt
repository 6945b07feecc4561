/*
 * Reads and writes PaymentTokenStatus as its rawValue string.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PaymentTokenStatus

object LevelEnumAdapter : Adapter<PaymentTokenStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentTokenStatus {
      // A string that matches no rawValue decodes to UNKNOWN__ instead of throwing. Only a JSON
      // null fails, through the !!.
      val __input = reader.nextString()!!
      return PaymentTokenStatus.values().find { it.rawValue == __input } ?: PaymentTokenStatus.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentTokenStatus) {
      writer.value(value.rawValue)
    }
}
