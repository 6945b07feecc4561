package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.LoyaltyProgramsQuery

object LoyaltyProgramsAdapter : Adapter<LoyaltyProgramsQuery.LoyaltyProgramsData> {
    /**
     * Only loyaltyPrograms is recognised here, as index 0.
     */
    val fieldNames = listOf(
        "loyaltyPrograms"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramsQuery.LoyaltyProgramsData {
  var loyaltyPrograms: List<LoyaltyProgramsQuery.LoyaltyProgram>? = null

  while (true) {
    when (reader.selectName(fieldNames)) {
      // Each list element is parsed with IdTypeContentAdapter, and an empty JSON array gives an
      // empty list.
      0 -> loyaltyPrograms = Adapters.list(Adapters.obj(IdTypeContentAdapter, false)).fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // A missing list throws at the !!, while an empty list is accepted.
  return LoyaltyProgramsQuery.LoyaltyProgramsData(
    loyaltyPrograms = loyaltyPrograms!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyProgramsQuery.LoyaltyProgramsData) {
  writer.name("loyaltyPrograms")
  Adapters.list(Adapters.obj(IdTypeContentAdapter, false)).toJson(writer, customScalarAdapters, value.loyaltyPrograms)
}
}
