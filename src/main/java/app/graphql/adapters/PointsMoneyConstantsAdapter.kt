/*
 * Converts the purchase stamp balance object into its three required parts, points, money and
 * constants, each handled by its own object adapter. fromJson collects them in whatever key order
 * the JSON uses and fails if any part is missing. toJson writes them in list order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import app.graphql3.PurchaseStampBalanceQuery

object PointsMoneyConstantsAdapter : Adapter<PurchaseStampBalanceQuery.PurchaseStampBalance> {
  val RESPONSE_NAMES = listOf("points", "money", "constants")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PurchaseStampBalanceQuery.PurchaseStampBalance {
    var _points: PurchaseStampBalanceQuery.Points? = null
    var _money: PurchaseStampBalanceQuery.Money? = null
    var _constants: PurchaseStampBalanceQuery.Constants? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Here obj() is used without nullable(), so these adapters expect an actual object, and a
        // JSON null is not mapped to a Kotlin null as it is in the other adapters here.
        0 -> _points = BookletPointsAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> _money = InvestmentSummaryAdapter.obj().fromJson(reader, customScalarAdapters)
        2 -> _constants =
            BookletPricesAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three are non-null in the model, so each !! throws when its key never appeared in the
    // object.
    return PurchaseStampBalanceQuery.PurchaseStampBalance(
      points = _points!!,
      money = _money!!,
      constants = _constants!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurchaseStampBalanceQuery.PurchaseStampBalance
  ) {
    writer.name("points")
    BookletPointsAdapter.obj().toJson(writer, customScalarAdapters, value.points)
    writer.name("money")
    InvestmentSummaryAdapter.obj().toJson(writer, customScalarAdapters,
        value.money)
    writer.name("constants")
    BookletPricesAdapter.obj().toJson(writer, customScalarAdapters,
        value.constants)
  }
}
