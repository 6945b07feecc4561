/*
 * Converts the savings potential object of the savings query between JSON and
 * SubscriptionSavingPotential, whose one required field is a double.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchSavingsPotentialQuery.SubscriptionSavingPotential

public object PremiumSavingPotentialAdapter : Adapter<SubscriptionSavingPotential> {
  public val responseNames: List<String> = listOf(
    "premiumSavingPotential",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionSavingPotential {
    var premiumSavingPotential: Double? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // DoubleAdapter parses the JSON number, so {"premiumSavingPotential": 12.5} produces
        // premiumSavingPotential = 12.5.
        0 -> premiumSavingPotential = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key leaves the variable null, and the !! throws instead of returning a default
    // such as 0.0.
    return SubscriptionSavingPotential(
      premiumSavingPotential = premiumSavingPotential!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionSavingPotential,
  ) {
    // The value is written back as a JSON number under the same key, so the example above is
    // written as "premiumSavingPotential": 12.5.
    writer.name("premiumSavingPotential")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.premiumSavingPotential)
  }
}
