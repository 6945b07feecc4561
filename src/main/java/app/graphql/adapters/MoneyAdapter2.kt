package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.SubscriptionCalculateSavingsQuery.InStoreMax

/**
 * Money object in which both amount and formatted are required.
 */
object MoneyAdapter2: Adapter<InStoreMax> {
  val RESPONSE_NAMES: List<String> = listOf(
    "amount",
    "formatted",
  )

  /**
   * Any name outside RESPONSE_NAMES ends the loop through the else branch.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InStoreMax {
    var amount: Double? = null
    var formatted: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = Adapters.doubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> formatted = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either field is absent, the !! throws, so a partial money object is never built.
    return InStoreMax(
      amount = amount!!,
      formatted = formatted!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InStoreMax) {
    writer.name("amount")
    Adapters.doubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("formatted")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.formatted)
  }
}
