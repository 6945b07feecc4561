/*
 * Maps the Money2 model of PurchaseStampBalanceQuery, which groups three required nested objects:
 * invested, interest and payout. Each nested object goes through its own adapter wrapped by
 * obj(true) when both reading and writing. The result is built only after the loop ends, and it
 * needs all three objects.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql3.PurchaseStampBalanceQuery.Interest
import app.graphql3.PurchaseStampBalanceQuery.Invested
import app.graphql3.PurchaseStampBalanceQuery.Money as Money2
import app.graphql3.PurchaseStampBalanceQuery.Payout

object InvestmentSummaryAdapter : Adapter<Money2> {
  val responseNames = listOf("invested", "interest", "payout")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Money2 {
    var invested: Invested? = null
    var interest: Interest? = null
    var payout: Payout? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // obj(true) buffers the nested object before the inner adapter reads it, which lets that
        // adapter rewind within it; the obj(false) wrappers elsewhere stream instead.
        0 -> invested = ProjectedTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> interest = TypenameAndFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        2 -> payout = TypeNameFragmentWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A payload missing any of the three nested objects throws at the matching !!.
    return Money2(
      invested = invested!!,
      interest = interest!!,
      payout = payout!!
    )
  }

  /**
   * toJson uses the same obj(true)-wrapped adapters as fromJson, so each nested object is written
   * by the adapter that reads it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Money2) {
    writer.name("invested")
    ProjectedTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.invested)

    writer.name("interest")
    TypenameAndFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.interest)

    writer.name("payout")
    TypeNameFragmentWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.payout)
  }
}
