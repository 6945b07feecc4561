/*
 * Converts LoyaltyProgramsQuery.LoyaltyProgramsData to and from JSON, where its single field
 * loyaltyPrograms is an array whose elements are each read and written by IdTypeContentAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.LoyaltyProgramsQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object LoyaltyProgramsAdapter : Adapter<LoyaltyProgramsQuery.LoyaltyProgramsData> {
    val fieldNames = listOf(
        "loyaltyPrograms"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramsQuery.LoyaltyProgramsData {
  var loyaltyPrograms: List<LoyaltyProgramsQuery.LoyaltyProgram>? = null

  while (true) {
    when (reader.selectName(fieldNames)) {
      // list() walks the JSON array and obj(false) wraps each element object, so an empty array
      // yields an empty list rather than null.
      0 -> loyaltyPrograms = IdTypeContentAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // The list itself is required, so a missing key fails at the !!.
  return LoyaltyProgramsQuery.LoyaltyProgramsData(
    loyaltyPrograms = loyaltyPrograms!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramsQuery.LoyaltyProgramsData) {
  writer.name("loyaltyPrograms")
  IdTypeContentAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.loyaltyPrograms)
}
}
