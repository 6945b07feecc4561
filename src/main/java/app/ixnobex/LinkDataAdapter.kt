/*
 * Reads a page entry by taking its __typename first and then handing the same JSON object to
 * ZalbeBexItemAdapter, whose result is paired with the typename in a PageEntry2.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object LinkDataAdapter : Adapter<Any?> {
  val responseKeys = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
    var __typename: String? = null
    
    loop@while (true) {
      when (reader.selectName(responseKeys)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        
        else -> break@loop
      }
    }
    // The fragment fields are read from the start of the object again
    reader.rewind()
    // Because of the rewind, the item adapter is given the whole object, __typename included, not
    // just the keys that follow it.
    val item = ZalbeBexItemAdapter.fromJson(reader, customScalarAdapters)
    
    return ContentMobilePageEntriesFragment.PageEntry2(__typename!!, item)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Any?) {
    // The cast throws ClassCastException for anything but a PageEntry2, and the item's fields are
    // then written flat into the same object as __typename.
    val `value` = value as ContentMobilePageEntriesFragment.PageEntry2
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ZalbeBexItemAdapter.toJson(writer, customScalarAdapters, value.contentMobilePageEntryFragment)
  }
}
