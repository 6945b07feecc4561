package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.PurchaseStampBalanceQuery

object PointsInterestAdapter : Adapter<PurchaseStampBalanceQuery.FullBookletTarget> {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * in fromJson depend on this order.
     */
    val fieldNames = listOf(
        "points",
        "interest"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampBalanceQuery.FullBookletTarget {
  var points: Int? = null
  var interest: PurchaseStampBalanceQuery.Interest2? = null

  // Fields may arrive in any order, and the loop ends once selectName matches no listed name.
  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> points = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
      // The true flag is passed on every read and write of interest, so fromJson and toJson must
      // keep the same setting.
      1 -> interest = Adapters.obj(TypenameFragmentAdapter2, true).fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // A missing points or interest fails here with a NullPointerException instead of producing a
  // partial object.
  return PurchaseStampBalanceQuery.FullBookletTarget(
    points = points!!,
    interest = interest!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampBalanceQuery.FullBookletTarget) {
  writer.name("points")
  Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.points)
  writer.name("interest")
  Adapters.obj(TypenameFragmentAdapter2, true).toJson(writer, customScalarAdapters, value.interest)
}
}
