/*
 * Converts the zalveLia object, whose only field, primaryPaymentMethod, is a required
 * PaymentMethod enum stored in JSON as its raw string.
 */
package app.checkout.graphql

import app.checkout5.RecentPaymentMethodsQuery.ZalveLia
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.PaymentMethod

object PrimaryPaymentMethodAdapter : Adapter<ZalveLia> {
  val RESPONSE_KEYS = listOf("primaryPaymentMethod")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLia {
    var primaryPaymentMethod: PaymentMethod? = null
    // A JSON null value throws at nextString()!!, and a missing key throws at
    // primaryPaymentMethod!! when ZalveLia is built.
    while (reader.selectName(RESPONSE_KEYS) == 0) {
      primaryPaymentMethod =
          PaymentMethod.safeValueOf(reader.nextString()!!)
    }

    return ZalveLia(
      primaryPaymentMethod = primaryPaymentMethod!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLia) {
    writer.name("primaryPaymentMethod")
    // Written back as the enum's rawValue string.
    writer.value(value.primaryPaymentMethod.rawValue)
  }
}
