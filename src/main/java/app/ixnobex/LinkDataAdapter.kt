package app.ixnobex

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter

object LinkDataAdapter : Adapter3<Any?> {
  val responseKeys = listOf("__typename")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Any? {
    var __typename: String? = null
    
    // Only __typename is taken here; any other key ends this pass.
    loop@while (true) {
      when (reader.selectName(responseKeys)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        
        else -> break@loop
      }
    }
    // The fragment fields are read from the start of the object again
    reader.rewind()
    // Parses the same object again as the page item fragment after the rewind, so __typename and
    // the fragment share one source.
    val item = ZalbeBexItemAdapter.fromJson(reader, customScalarAdapters)
    
    // Throws if the object held no __typename.
    return ContentMobilePageEntriesFragment.PageEntry2(__typename!!, item)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Any?) {
    // Callers must pass a PageEntry2; any other value throws a ClassCastException here.
    val `value` = value as ContentMobilePageEntriesFragment.PageEntry2
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment fields are written into the same object right after __typename, with no nested
    // key.
    ZalbeBexItemAdapter.toJson(writer, customScalarAdapters, value.fragment)
  }
}
