/*
 * Converts the data of the savings potential query between JSON and
 * FetchSavingsPotentialQuery.FetchSavingsPotentialData. Its one required field,
 * subscriptionSavingPotential, is a nested object whose fields PremiumSavingPotentialAdapter
 * handles in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchSavingsPotentialQuery
import com.apollographql.apollo3.api.obj

class SubscriptionSavingPotentialAdapter internal constructor() :
    Adapter<FetchSavingsPotentialQuery.FetchSavingsPotentialData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchSavingsPotentialQuery.FetchSavingsPotentialData {
    // The field stays null unless the "subscriptionSavingPotential" name is present.
    var subscriptionSavingPotential:
        FetchSavingsPotentialQuery.SubscriptionSavingPotential? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // The nested object is read through PremiumSavingPotentialAdapter via adapterOf
        // with false.
        0 -> subscriptionSavingPotential = PremiumSavingPotentialAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without the field throws NullPointerException at the !!, so the data object never
    // carries a null here.
    return FetchSavingsPotentialQuery.FetchSavingsPotentialData(
      subscriptionSavingPotential = subscriptionSavingPotential!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchSavingsPotentialQuery.FetchSavingsPotentialData
  ) {
    writer.name("subscriptionSavingPotential")
    // The obj(false) wrapper writes the braces around the nested object. Because it matches the
    // wrapper in fromJson, output from this method reads back through this adapter.
    PremiumSavingPotentialAdapter.obj(false).toJson(writer,
        customScalarAdapters, value.subscriptionSavingPotential)
  }

  companion object {
    val instance: SubscriptionSavingPotentialAdapter = SubscriptionSavingPotentialAdapter()

    /**
     * The single name at index 0 matches the only when branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("subscriptionSavingPotential")
  }
}
