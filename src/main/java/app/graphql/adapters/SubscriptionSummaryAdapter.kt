package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.SubscriptionSummaryQuery

/**
 * Data root for the subscription summary query; the summary object itself is required.
 */
object SubscriptionSummaryAdapter : Adapter<SubscriptionSummaryQuery.Data> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): SubscriptionSummaryQuery.Data {
    var _subscriptionSummary: SubscriptionSummaryQuery.SubscriptionSummary? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is read by HasHadSubscriptionAdapter, built with nullable = false.
        0 -> _subscriptionSummary =
            Adapters.obj(HasHadSubscriptionAdapter, nullable = false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the response omits subscriptionSummary, the !! throws NullPointerException.
    return SubscriptionSummaryQuery.Data(
      subscriptionSummary = _subscriptionSummary!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionSummaryQuery.Data,
  ) {
    writer.name("subscriptionSummary")
    Adapters.obj(HasHadSubscriptionAdapter, nullable = false).toJson(writer, customScalarAdapters,
        value.subscriptionSummary)
  }

  /**
   * The single name maps to case 0.
   */
  val RESPONSE_NAMES = listOf("subscriptionSummary")
}
