/*
 * Reads and writes the Data of the loyalty program terms-and-conditions URL query. Its only field,
 * loyaltyProgram, may be null and is otherwise a nested object handled by ContentAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery.LoyaltyProgram
import app.graphql3.LoyaltyProgramTermsAndConditionsUrlQuery.Data as LoyaltyProgramData

public object LoyaltyProgramAdapter3 : Adapter<LoyaltyProgramData> {
  public val responseNames: List<String> = listOf(
    "loyaltyProgram",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyProgramData {
    var loyaltyProgram: LoyaltyProgram? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // nullable() is applied outside obj(), so a JSON null yields null here instead of being
        // read as an object.
        0 -> loyaltyProgram = ContentAdapter.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // No !! is applied, so a response with no loyaltyProgram key still builds Data with
    // loyaltyProgram set to null.
    return LoyaltyProgramData(
      loyaltyProgram = loyaltyProgram,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyProgramData,
  ) {
    writer.name("loyaltyProgram")
    ContentAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.loyaltyProgram)
  }
}
