/*
 * Top-level Data adapter for the loyalty points balances query. It reads the single
 * "loyaltyPointsBalances" array and hands each element to ProgramBalanceAdapter. list() walks the
 * array and obj() opens and closes each element object. The same obj().list() chain is used in
 * both directions, so the shape that is read matches the shape that is written.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql3.LoyaltyPointsBalancesQuery.Data as LoyaltyPointsBalancesData
import app.graphql3.LoyaltyPointsBalancesQuery.LoyaltyPointsBalance as ProgramBalance

public object LoyaltyPointsBalancesAdapter : Adapter<LoyaltyPointsBalancesData> {
  public val FIELD_NAMES: List<String> = listOf(
      "loyaltyPointsBalances"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyPointsBalancesData {
    var loyaltyPointsBalances: List<ProgramBalance>? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> loyaltyPointsBalances = ProgramBalanceAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The list is required: a missing key throws NullPointerException here, while an empty array
    // gives an empty list.
    return LoyaltyPointsBalancesData(
      loyaltyPointsBalances = loyaltyPointsBalances!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoyaltyPointsBalancesData) {
    writer.name("loyaltyPointsBalances")
    ProgramBalanceAdapter.obj().list().toJson(writer, customScalarAdapters, value.loyaltyPointsBalances)
  }
}
