/*
 * Reads and writes a ZalbeBexRichContent made of an optional id and an optional data object, with
 * the data object handled by CardAdapter. Keys may come in any order, a missing key leaves its
 * field null, and toJson writes id and then data.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ZalbeBexDataAdapter2 : Adapter<ZalbeBexRichContent> {
  val responseKeys = listOf("id", "data")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRichContent {
    var id: String? = null
    var data: ZalbeBexRichContent.Data? = null
    
    loop@while (true) {
      when (reader.selectName(responseKeys)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The cast is needed because the nullable object adapter is typed by CardAdapter's output
        // rather than ZalbeBexRichContent.Data.
        1 -> data = CardAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as ZalbeBexRichContent.Data?
        
        else -> break@loop
      }
    }
    
    // No !! check runs here, so an empty object yields ZalbeBexRichContent(id = null, data =
    // null).
    return ZalbeBexRichContent(
      id = id,
      data = data
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ZalbeBexRichContent) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("data")
    // obj(false) writes data as a nested JSON object, and nullable() writes JSON null when
    // value.data is null.
    CardAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.data)
  }
}
