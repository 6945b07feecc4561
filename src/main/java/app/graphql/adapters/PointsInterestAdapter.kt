/*
 * Converts PurchaseStampBalanceQuery.FullBookletTarget to and from JSON: points is an integer, and
 * interest is a nested object parsed by TypenameFragmentAdapter2 into Interest2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.PurchaseStampBalanceQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj

object PointsInterestAdapter : Adapter<PurchaseStampBalanceQuery.FullBookletTarget> {
    val fieldNames = listOf(
        "points",
        "interest"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampBalanceQuery.FullBookletTarget {
  var points: Int? = null
  var interest: PurchaseStampBalanceQuery.Interest2? = null

  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
      // obj(true) buffers the whole nested object before handing it to TypenameFragmentAdapter2,
      // which lets that adapter read the object more than once; toJson uses the same buffered
      // wrapper.
      1 -> interest = TypenameFragmentAdapter2.obj(true).fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // Both points and interest are required and throw via !! when absent.
  return PurchaseStampBalanceQuery.FullBookletTarget(
    points = points!!,
    interest = interest!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampBalanceQuery.FullBookletTarget) {
  writer.name("points")
  IntAdapter.toJson(writer, customScalarAdapters, value.points)
  writer.name("interest")
  TypenameFragmentAdapter2.obj(true).toJson(writer, customScalarAdapters, value.interest)
}
}
