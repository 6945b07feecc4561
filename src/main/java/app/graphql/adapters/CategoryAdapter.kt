/*
 * Reads and writes the Data root of UpdateCategoryNameMutation, whose one field category is
 * delegated to ResultWrapperAdapter wrapped by obj and nullable.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.UpdateCategoryNameMutation
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CategoryAdapter : Adapter<UpdateCategoryNameMutation.Data> {
    val fieldNames = listOf(
        "category"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCategoryNameMutation.Data {
  var category: UpdateCategoryNameMutation.Category? = null

  while (true) {
    when (reader.selectName(fieldNames)) {
      // nullable() lets a JSON null come back as null, and obj(false) opens and closes the nested
      // object around ResultWrapperAdapter without buffering it.
      0 -> category = ResultWrapperAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // category stays null when the key is absent, so no !! is applied to it.
  return UpdateCategoryNameMutation.Data(
    category = category
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCategoryNameMutation.Data) {
  writer.name("category")
  ResultWrapperAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.category)
}
}
