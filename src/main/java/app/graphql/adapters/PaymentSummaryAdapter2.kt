/*
 * Maps the ZalveLia object of the order price and payment query between JSON and Kotlin. It holds
 * a payment method enum and two price objects. The before-delivery total is required and handled
 * by AmountAdapter17, while the after-delivery total may be null and goes through AmountAdapter16.
 * toJson mirrors fromJson field by field and writes the enum as its raw string.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.OrderPriceAndPaymentQuery.AggregatedTotalPriceAfterDelivery
import app.graphql3.OrderPriceAndPaymentQuery.AggregatedTotalPriceBeforeDelivery
import app.graphql3.OrderPriceAndPaymentQuery.ZalveLia
import app.model4.PaymentMethod
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object PaymentSummaryAdapter2 : Adapter<ZalveLia> {
  private val RESPONSE_NAMES = listOf(
    "primaryPaymentMethod",
    "aggregatedTotalPriceBeforeDelivery",
    "aggregatedTotalPriceAfterDelivery"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalveLia {
    var primaryPaymentMethod: PaymentMethod? = null
    var aggregatedTotalPriceBeforeDelivery: AggregatedTotalPriceBeforeDelivery? = null
    var aggregatedTotalPriceAfterDelivery: AggregatedTotalPriceAfterDelivery? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Any raw string that no PaymentMethod constant carries is read as PaymentMethod.UNKNOWN__
        // rather than rejected.
        0 -> primaryPaymentMethod = reader.nextString()!!.let { rawValue -> PaymentMethod.values().firstOrNull { it.rawValue == rawValue } ?: PaymentMethod.UNKNOWN__ }
        1 -> aggregatedTotalPriceBeforeDelivery = AmountAdapter17.obj(false).fromJson(reader, customScalarAdapters)
        // Only this field tolerates a JSON null or a missing key. The two fields before it are
        // asserted non-null when the result is built.
        2 -> aggregatedTotalPriceAfterDelivery = AmountAdapter16.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ZalveLia(
      primaryPaymentMethod = primaryPaymentMethod!!,
      aggregatedTotalPriceBeforeDelivery = aggregatedTotalPriceBeforeDelivery!!,
      aggregatedTotalPriceAfterDelivery = aggregatedTotalPriceAfterDelivery
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalveLia) {
    writer.name("primaryPaymentMethod")
    writer.value(value.primaryPaymentMethod.rawValue)
    writer.name("aggregatedTotalPriceBeforeDelivery")
    // No nullable wrapper is used here, matching the read side and the field's non-null type.
    AmountAdapter17.obj(false).toJson(writer, customScalarAdapters, value.aggregatedTotalPriceBeforeDelivery)
    writer.name("aggregatedTotalPriceAfterDelivery")
    AmountAdapter16.obj(false).nullable().toJson(writer, customScalarAdapters, value.aggregatedTotalPriceAfterDelivery)
  }
}
