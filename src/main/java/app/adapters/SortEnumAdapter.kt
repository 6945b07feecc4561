/*
 * Converts PaymentIssuerAvailability to and from its rawValue string.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PaymentIssuerAvailability

object SortEnumAdapter : Adapter<PaymentIssuerAvailability> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PaymentIssuerAvailability {
      // nextString()!! throws on a JSON null. Any other string is compared with each entry's
      // rawValue, and no match gives UNKNOWN__ rather than an error.
      val __input = reader.nextString()!!
      return PaymentIssuerAvailability.values().find { it.rawValue == __input }
          ?: PaymentIssuerAvailability.UNKNOWN__
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaymentIssuerAvailability
    ) {
      // toJson writes rawValue unchanged, the inverse of the lookup in fromJson.
      writer.value(value.rawValue)
    }
}
