/*
 * Reads a stores-information object in two passes. The first pass reads the __typename field;
 * after rewinding, StoreAdapter reads the whole object again to fill the Store fragment. The
 * reader must therefore support rewinding over this object. toJson writes __typename and then lets
 * StoreAdapter add its fields to the same open object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.ixnobex.Store
import app.ixnobex.StoreAdapter
import app.graphql3.SearchStoreByIdQuery.StoresInformation

internal object TypedFragmentAdapter : Adapter<StoresInformation> {
   private val FIELD_NAMES: List<String> = listOf(
      "__typename"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoresInformation {
      var _typename: String? = null
      // __typename is the only listed name, so the loop ends as soon as selectName returns an
      // index outside that one-entry list.
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Rewind so the store fields are read from the start of the object
      reader.rewind()
      // StoreAdapter sees every field of the object from the start, including __typename.
      val _store: Store = StoreAdapter.fromJson(reader, customScalarAdapters)
      return StoresInformation(
        _typename!!,
         _store
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StoresInformation,
   ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields go directly into the object
      // that already holds __typename.
      StoreAdapter.toJson(writer, customScalarAdapters, value.store)
   }
}
