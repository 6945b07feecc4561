package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.UpdateCategoryNameMutation

object CategoryAdapter : Adapter<UpdateCategoryNameMutation.Data> {
    val fieldNames = listOf(
        "category"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCategoryNameMutation.Data {
  var category: UpdateCategoryNameMutation.Category? = null

  while (true) {
    when (reader.selectName(fieldNames)) {
      // category is wrapped in nullable, so a JSON null gives a Data with a null category instead
      // of an error.
      0 -> category = Adapters.nullable(Adapters.obj(ResultWrapperAdapter, false)).fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // No !! is used here, so a response without category also gives null.
  return UpdateCategoryNameMutation.Data(
    category = category
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCategoryNameMutation.Data) {
  writer.name("category")
  Adapters.nullable(Adapters.obj(ResultWrapperAdapter, false)).toJson(writer, customScalarAdapters, value.category)
}
}
