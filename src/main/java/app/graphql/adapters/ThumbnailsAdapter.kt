/*
 * Converts the ImageRenditions object of the recipe variants query, which has six optional
 * rendition fields, each handled by its own adapter. fromJson fills whichever keys are present,
 * and toJson always writes all six in RESPONSE_NAMES order, with a JSON null for each missing one.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.nullable

object ThumbnailsAdapter : Adapter<RecipeVariantsQuery.ImageRenditions> {
  /**
   * Positions in this list are the branch numbers in fromJson: "d612x450" is index 3, so
   * ImageSizeAdapter3 reads it. Inserting or reordering a name without shifting the branches sends
   * data to the wrong adapter and type.
   */
  val RESPONSE_NAMES = listOf(
    "d220x162",
    "d302x220",
    "d440x324",
    "d612x450",
    "d1024x748",
    "d1224x900"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.ImageRenditions {
    var d220x162: RecipeVariantsQuery.Rendition220x162? = null
    var d302x220: RecipeVariantsQuery.Rendition302x220? = null
    var d440x324: RecipeVariantsQuery.Rendition_440x324? = null
    var d612x450: RecipeVariantsQuery.Rendition612x450? = null
    var d1024x748: RecipeVariantsQuery.Rendition1024x748? = null
    var d1224x900: RecipeVariantsQuery.Rendition1224x900? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each adapter is wrapped only in nullable(), not in obj() as object fields are in the
        // other adapters. A JSON null skips the adapter and leaves that rendition null.
        0 -> d220x162 = ImageAdapter14.nullable().fromJson(reader, customScalarAdapters)
        1 -> d302x220 = ImageSizeAdapter2.nullable().fromJson(reader, customScalarAdapters)
        2 -> d440x324 = ImageAdapter15.nullable().fromJson(reader, customScalarAdapters)
        3 -> d612x450 = ImageSizeAdapter3.nullable().fromJson(reader, customScalarAdapters)
        4 -> d1024x748 = ImageAdapter12.nullable().fromJson(reader, customScalarAdapters)
        5 -> d1224x900 = ImageAdapter13.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // None of the six fields is required, so an empty object yields ImageRenditions with every
    // field null.
    return RecipeVariantsQuery.ImageRenditions(
      d220x162 = d220x162,
      d302x220 = d302x220,
      d440x324 = d440x324,
      d612x450 = d612x450,
      d1024x748 = d1024x748,
      d1224x900 = d1224x900
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.ImageRenditions) {
    writer.name("d220x162")
    ImageAdapter14.nullable().toJson(writer, customScalarAdapters, value.d220x162)
    writer.name("d302x220")
    ImageSizeAdapter2.nullable().toJson(writer, customScalarAdapters, value.d302x220)
    writer.name("d440x324")
    ImageAdapter15.nullable().toJson(writer, customScalarAdapters, value.d440x324)
    writer.name("d612x450")
    ImageSizeAdapter3.nullable().toJson(writer, customScalarAdapters, value.d612x450)
    writer.name("d1024x748")
    ImageAdapter12.nullable().toJson(writer, customScalarAdapters, value.d1024x748)
    writer.name("d1224x900")
    ImageAdapter13.nullable().toJson(writer, customScalarAdapters, value.d1224x900)
  }
}
