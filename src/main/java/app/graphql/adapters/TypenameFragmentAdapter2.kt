package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.PurchaseStampBalanceQuery
import app.ixnobex.BalanceDataAdapter
import com.apollographql.apollo3.api.StringAdapter

/**
 * The interest of a full booklet target (`PointsInterestAdapter`): its __typename and the balance
 * fragment read from the same object.
 */
object TypenameFragmentAdapter2 : Adapter<PurchaseStampBalanceQuery.Interest2> {
    /**
     * Only __typename is selected here, and the remaining fields are left for BalanceDataAdapter.
     */
    val fieldNames = listOf(
        "__typename"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampBalanceQuery.Interest2 {
  var __typename: String? = null

  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // the fragment reads the same object again from its start
  reader.rewind()
  // BalanceDataAdapter reads the same object after the rewind, so both adapters share one JSON
  // object.
  val balanceData = BalanceDataAdapter.fromJson(reader, customScalarAdapters)
  return PurchaseStampBalanceQuery.Interest2(
    typename = __typename!!,
    balanceData = balanceData
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampBalanceQuery.Interest2) {
  writer.name("__typename")
  StringAdapter.toJson(writer, customScalarAdapters, value.typename)
  // No name is written before this call, so the fragment's fields are merged into the same object
  // as __typename.
  BalanceDataAdapter.toJson(writer, customScalarAdapters, value.balanceData)
}
}
