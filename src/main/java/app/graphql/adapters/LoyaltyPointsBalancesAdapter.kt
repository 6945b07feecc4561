package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql.runtime.list
import app.graphql.runtime.obj
import app.graphql3.LoyaltyPointsBalancesQuery.LoyaltyPointsBalancesData
import app.graphql3.LoyaltyPointsBalancesQuery.ProgramBalance

/**
 * Holds the one required list of program balances; its elements are objects and may not be null.
 */
public object LoyaltyPointsBalancesAdapter : Adapter3<LoyaltyPointsBalancesData> {
  public val FIELD_NAMES: List<String> = listOf(
      "loyaltyPointsBalances"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): LoyaltyPointsBalancesData {
    var loyaltyPointsBalances: List<ProgramBalance>? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> loyaltyPointsBalances = list(ProgramBalanceAdapter.obj()).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // If "loyaltyPointsBalances" is absent, the !! throws. An empty array is accepted and gives an
    // empty list.
    return LoyaltyPointsBalancesData(
      loyaltyPointsBalances = loyaltyPointsBalances!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoyaltyPointsBalancesData) {
    writer.name("loyaltyPointsBalances")
    list(ProgramBalanceAdapter.obj()).toJson(writer, customScalarAdapters, value.loyaltyPointsBalances)
  }
}
