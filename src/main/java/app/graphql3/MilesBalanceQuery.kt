// Operation models written from the adapters that fill them.
package app.graphql3

import app.graphql.adapters.MilesBalanceAdapter
import app.model4.MilesErrorState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The member's miles balance, or the reason there is none (its adapters read `milesBalance { balance errorState }`; no variables).
 */
class MilesBalanceQuery : Query<MilesBalanceQuery.Data> {
  data class MilesBalance(
    val balance: Int?,
    val errorState: MilesErrorState?
  )

  data class Data(
    val milesBalance: MilesBalanceQuery.MilesBalance
  ) : Query.Data

  override fun id(): String = "b578534ee34553a72b7bcee9a1ae3aa38c0f5281f97dead0fe1d8a73b1af7a9b"

  override fun name(): String = "MilesBalance"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = MilesBalanceAdapter.obj(false)

  override fun document(): String = "query MilesBalance { milesBalance { balance errorState } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }
}
