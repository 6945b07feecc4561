package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.ixnobex.Store
import app.ixnobex.StoreAdapter
import app.graphql3.SearchStoreByIdQuery.StoresInformation

internal object TypedFragmentAdapter : b_2<StoresInformation> {
   private val FIELD_NAMES: List<String> = listOf(
      "__typename"
   )

   /**
    * The loop consumes only __typename. Other keys are left for the store read after the rewind.
    */
   override fun a(reader: f_2, customScalarAdapters: p_2): StoresInformation {
      var _typename: String? = null
      while (true) {
         when (reader.y4(FIELD_NAMES)) {
            0 -> _typename = d_2.a.a(reader, customScalarAdapters)
            else -> break
         }
      }
      // Rewind so the store fields are read from the start of the object
      reader.M()
      // The store fields come from the same JSON object as __typename, not from a nested key.
      val _store: Store = StoreAdapter.readStore(reader, customScalarAdapters)
      return StoresInformation(
        _typename!!,
         _store
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: StoresInformation,
   ) {
      writer.J1("__typename")
      d_2.a.b(writer, customScalarAdapters, value.typename)
      // The store fields are written into this same object right after __typename, matching the
      // flat layout the reader expects.
      StoreAdapter.writeStore(writer, customScalarAdapters, value.store)
   }
}
