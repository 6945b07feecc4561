/*
 * Converts the top-level Data of LoyaltyPointsTransactionsQuery by handing its one required field,
 * "loyaltyPointsTransactions", to PaginatedTransactionsAdapter. Reading and writing both wrap that
 * adapter with obj(), so the nested JSON object is opened and closed around it. This adapter
 * itself writes no braces for the outer object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyPointsTransactionsQuery
import com.apollographql.apollo3.api.obj

object LoyaltyPointsAdapter : Adapter<LoyaltyPointsTransactionsQuery.Data> {
  private val RESPONSE_KEYS = listOf("loyaltyPointsTransactions")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyPointsTransactionsQuery.Data {
    var loyaltyPointsTransactions: LoyaltyPointsTransactionsQuery.LoyaltyPointsTransactions? =
        null
    // Only index 0 can be returned for this one-name key list, so the loop runs once per
    // occurrence of the field and ends on anything else.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      loyaltyPointsTransactions =
          PaginatedTransactionsAdapter.obj().fromJson(reader, customScalarAdapters)
    }
    // The field is required, so its absence throws NullPointerException here.
    return LoyaltyPointsTransactionsQuery.Data(loyaltyPointsTransactions!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyPointsTransactionsQuery.Data
  ) {
    // The nested value is written through the same obj() wrapping that fromJson used, so both
    // directions handle the inner object the same way.
    writer.name("loyaltyPointsTransactions")
    PaginatedTransactionsAdapter.obj().toJson(writer, customScalarAdapters,
        value.loyaltyPointsTransactions)
  }
}
