package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.UpdateCategoryNameMutation

object IdAdapter2 : Adapter3<UpdateCategoryNameMutation.Result2> {
  private val RESPONSE_KEYS = listOf("id")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      UpdateCategoryNameMutation.Result2 {
    var id: Int? = null
    // Reads "id" while it is the next key; any other key ends the loop and is left unread by this
    // adapter.
    while(reader.selectName(RESPONSE_KEYS)==0) {
      id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
    }
    // Throws if the response had no id.
    return UpdateCategoryNameMutation.Result2(id!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UpdateCategoryNameMutation.Result2
  ) {
    writer.name("id")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
