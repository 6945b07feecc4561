/*
 * Reads and writes the category wrapper of the category-rename mutation. Its only field, "result",
 * is a required nested object handled by IdAdapter2 inside obj(), and the wrapper's own braces are
 * left to the caller.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql3.UpdateCategoryNameMutation.Category
import app.graphql3.UpdateCategoryNameMutation.Result as Result2

public object ResultWrapperAdapter : Adapter<Category> {
  public val FIELD_NAMES: List<String> = listOf(
      "result"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Category {
    var result: Result2? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> result = IdAdapter2.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing "result" key leaves result null, and the !! throws NullPointerException.
    return Category(
      result = result!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Category) {
    writer.name("result")
    IdAdapter2.obj().toJson(writer, customScalarAdapters, value.result)
  }
}
