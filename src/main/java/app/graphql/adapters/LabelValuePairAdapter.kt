/*
 * Converts a selected nutrition and allergy preference between JSON and its data class as a
 * required pair of strings, label and value, read by name in any order and written as label then
 * value.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery.SelectedNutritionAndAllergyPreference

internal object LabelValuePairAdapter : Adapter<SelectedNutritionAndAllergyPreference> {
   private val FIELD_NAMES: List<String> = listOf(
      "label",
      "value"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectedNutritionAndAllergyPreference {
      var _label: String? = null
      var _value: String? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // The values are passed by position, label first, so reordering the constructor's parameters
      // would swap them silently; if either is missing, its !! throws.
      return SelectedNutritionAndAllergyPreference(
        _label!!,
        _value!!
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SelectedNutritionAndAllergyPreference,
   ) {
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
   }
}
