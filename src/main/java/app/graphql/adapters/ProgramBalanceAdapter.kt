/*
 * Reads and writes LoyaltyPointsBalancesQuery.LoyaltyPointsBalance, a JSON object of two integers,
 * programId and balance, both parsed with IntAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.LoyaltyPointsBalancesQuery
import com.apollographql.apollo3.api.IntAdapter

object ProgramBalanceAdapter : Adapter<LoyaltyPointsBalancesQuery.LoyaltyPointsBalance> {
    val fieldNames = listOf(
        "programId",
        "balance"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyPointsBalancesQuery.LoyaltyPointsBalance {
  var programId: Int? = null
  var balance: Int? = null

  // The loop stores each integer under the index selectName returns, so a key order of balance
  // then programId still fills both; it exits on the first index outside fieldNames.
  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> programId = IntAdapter.fromJson(reader, customScalarAdapters)
      1 -> balance = IntAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // Neither number has a default, so a missing key throws rather than becoming 0.
  return LoyaltyPointsBalancesQuery.LoyaltyPointsBalance(
    programId = programId!!,
    balance = balance!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyPointsBalancesQuery.LoyaltyPointsBalance) {
  writer.name("programId")
  IntAdapter.toJson(writer, customScalarAdapters, value.programId)
  writer.name("balance")
  IntAdapter.toJson(writer, customScalarAdapters, value.balance)
}
}
