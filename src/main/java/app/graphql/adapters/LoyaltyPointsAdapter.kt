package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.LoyaltyPointsTransactionsQuery

object LoyaltyPointsAdapter : Adapter3<LoyaltyPointsTransactionsQuery.Data> {
  private val RESPONSE_KEYS = listOf("loyaltyPointsTransactions")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      LoyaltyPointsTransactionsQuery.Data {
    var loyaltyPointsTransactions: LoyaltyPointsTransactionsQuery.LoyaltyPointsTransactions? =
        null
    // Only the single top-level field is read; the loop ends at any other key.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      loyaltyPointsTransactions =
          Adapters.obj(PaginatedTransactionsAdapter).fromJson(reader, customScalarAdapters)
    }
    // The transactions object is required; a missing field throws through !!.
    return LoyaltyPointsTransactionsQuery.Data(loyaltyPointsTransactions!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyPointsTransactionsQuery.Data
  ) {
    writer.name("loyaltyPointsTransactions")
    Adapters.obj(PaginatedTransactionsAdapter).toJson(writer, customScalarAdapters,
        value.loyaltyPointsTransactions)
  }
}
