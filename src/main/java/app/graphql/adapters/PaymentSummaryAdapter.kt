/*
 * Converts ZalveLiaQuery.Payments, which holds a required aggregate total, a required list of
 * already-paid entries and an optional to-be-paid entry. Each part is delegated: AmountAdapter
 * handles the total, PaymentMethodAdapter handles each list element and PaymentMethodAdapter2
 * handles the optional entry. All three are wrapped by obj(false).
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.ZalveLiaQuery

object PaymentSummaryAdapter : com.apollographql.apollo3.api.Adapter<ZalveLiaQuery.Payments> {
  val RESPONSE_NAMES = listOf("aggregatedAlreadyPaidTotal", "alreadyPaid", "toBePaid")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalveLiaQuery.Payments {
    var aggregatedAlreadyPaidTotal: ZalveLiaQuery.AggregatedAlreadyPaidTotal? = null
    var alreadyPaid: List<ZalveLiaQuery.AlreadyPaid>? = null
    var toBePaid: ZalveLiaQuery.ToBePaid? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> aggregatedAlreadyPaidTotal = AmountAdapter.obj(false).fromJson(reader, customScalarAdapters)
        // list() reads the JSON array element by element. An empty array gives an empty list,
        // which passes the !! check below, while a missing field does not.
        1 -> alreadyPaid = PaymentMethodAdapter.obj(false).list().fromJson(reader, customScalarAdapters) as List<ZalveLiaQuery.AlreadyPaid>
        2 -> toBePaid = PaymentMethodAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing aggregatedAlreadyPaidTotal or alreadyPaid throws a NullPointerException here. Only
    // toBePaid may be absent.
    return ZalveLiaQuery.Payments(
      aggregatedAlreadyPaidTotal = aggregatedAlreadyPaidTotal!!,
      alreadyPaid = alreadyPaid!!,
      toBePaid = toBePaid
    )
  }

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ZalveLiaQuery.Payments) {
    writer.name("aggregatedAlreadyPaidTotal")
    AmountAdapter.obj(false).toJson(writer, customScalarAdapters, value.aggregatedAlreadyPaidTotal)
    writer.name("alreadyPaid")
    PaymentMethodAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.alreadyPaid)
    writer.name("toBePaid")
    PaymentMethodAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.toBePaid)
  }
}
