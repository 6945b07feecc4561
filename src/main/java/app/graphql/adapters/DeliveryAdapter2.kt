/*
 * Converts the current subscription of SubscriptionStatusQuery between JSON and
 * SubscriptionCurrent. fromJson reads seven keys in any order, and toJson writes them back in a
 * fixed order. Scalars use Apollo's built-in String and Int adapters, with the Nullable variants
 * for endDate and duration. The cancellation and extension objects are handed to DateAdapter and
 * PriceAdapter5 inside obj(false) wrappers.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SubscriptionStatusQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

@Suppress("UNCHECKED_CAST")
public object DeliveryAdapter2 : Adapter<SubscriptionStatusQuery.SubscriptionCurrent> {
  /**
   * Positions here are the contract with the when branches in fromJson. Moving a name changes
   * which variable receives its value.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "code",
    "endDate",
    "duration",
    "deliveryScheme",
    "cancellation",
    "extension"
  )

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): SubscriptionStatusQuery.SubscriptionCurrent {
    var id: String? = null
    var code: String? = null
    var endDate: String? = null
    var duration: Int? = null
    var deliveryScheme: String? = null
    var cancellation: SubscriptionStatusQuery.Cancellation? = null
    var extension: SubscriptionStatusQuery.Extension? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        // endDate and duration go through the Nullable adapters and accept JSON null. id, code and
        // deliveryScheme use the non-nullable StringAdapter.
        2 -> endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> deliveryScheme = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> cancellation = DateAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        6 ->
            extension =
            PriceAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id, code, deliveryScheme and cancellation are required, and any that stayed null makes its
    // !! throw NullPointerException. For example, a response without cancellation fails here even
    // when every string parsed.
    return SubscriptionStatusQuery.SubscriptionCurrent(
      id = id!!,
      code = code!!,
      endDate = endDate,
      duration = duration,
      deliveryScheme = deliveryScheme!!,
      cancellation = cancellation!!,
      extension = extension
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionStatusQuery.SubscriptionCurrent,
  ) {
    // The fields go out in list order, and both nullable ones are written as JSON null when
    // absent.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("endDate")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    writer.name("duration")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
    writer.name("deliveryScheme")
    StringAdapter.toJson(writer, customScalarAdapters, value.deliveryScheme)
    writer.name("cancellation")
    DateAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.cancellation)
    writer.name("extension")
    PriceAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.extension)
  }
}
