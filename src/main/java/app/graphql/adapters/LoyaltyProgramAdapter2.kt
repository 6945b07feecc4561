/*
 * Reads and writes the top-level data of LoyaltyProgramQuery. Its only field, loyaltyProgram, is a
 * nullable nested object handled by SavingCampaignAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.LoyaltyProgramQuery

object LoyaltyProgramAdapter2 : com.apollographql.apollo3.api.Adapter<LoyaltyProgramQuery.Data> {
  val RESPONSE_NAMES = listOf("loyaltyProgram")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      LoyaltyProgramQuery.Data {
    var loyaltyProgram: LoyaltyProgramQuery.LoyaltyProgram? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() lets a JSON null pass through. obj(false) handles the nested object's braces
        // for SavingCampaignAdapter.
        0 -> loyaltyProgram = SavingCampaignAdapter.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // There is no !! here, so a response without loyaltyProgram yields Data with loyaltyProgram
    // null instead of failing.
    return LoyaltyProgramQuery.Data(
      loyaltyProgram = loyaltyProgram
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: LoyaltyProgramQuery.Data,
  ) {
    writer.name("loyaltyProgram")
    SavingCampaignAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.loyaltyProgram)
  }
}
