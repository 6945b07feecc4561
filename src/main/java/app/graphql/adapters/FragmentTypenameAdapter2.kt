package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FavoriteStoreQuery
import app.ixnobex.StoreAdapter

object FragmentTypenameAdapter2 : b_2<FavoriteStoreQuery.StoresFavouriteStore> {
  /**
   * Only __typename is read in the loop; the fragment fields are read after the rewind.
   */
  val fieldNames: List<String> = listOf("__typename")

  override fun a(reader: f_2, customScalarAdapters: p_2): FavoriteStoreQuery.StoresFavouriteStore {
    var typename: String? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        0 -> typename = d_2.a.a(reader, customScalarAdapters)

        else -> break
      }
    }

    // Rewind so the fragment is read from the start of the same object.
    reader.M()
    // The store fragment reads its own fields from the rewound reader, so the loop above must not
    // consume them.
    val store = StoreAdapter.readStore(reader, customScalarAdapters)

    // __typename is required for this type and throws when absent.
    return FavoriteStoreQuery.StoresFavouriteStore(
      typename = typename!!,
      store = store
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: FavoriteStoreQuery.StoresFavouriteStore) {
    writer.J1("__typename")
    d_2.a.b(writer, customScalarAdapters, value.typename)
    // Fragment fields are written flat into the same object after __typename, not nested.
    StoreAdapter.writeStore(writer, customScalarAdapters, value.store)
  }
}
