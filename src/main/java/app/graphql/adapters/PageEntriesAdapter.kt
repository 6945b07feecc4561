package app.graphql.adapters

import app.ixnobex.ContentMobilePageEntriesFragment
import app.ixnobex.ContentMobilePageEntriesFragmentAdapter
import app.graphql3.FetchPageEntriesQuery.FetchPageEntriesComponent

object PageEntriesAdapter : G6.b_2<FetchPageEntriesComponent> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      FetchPageEntriesComponent {
    var __typename: String? = null

    var contentMobilePageEntriesFragment: ContentMobilePageEntriesFragment? = null

    while(true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> __typename = G6.d_2.a.a(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // __typename is required because the fragment decision below depends on it; absence raises
    // IllegalStateException with this message.
    val __typenameMismatch = checkNotNull(__typename) { "__typename was not found" }

    // The fragment is only read when the typename matches its type condition
    if (G6.n_2.b(G6.n_2.c("ContentMobilePageEntries"), customScalarAdapters.b.b(), __typenameMismatch,
            customScalarAdapters.b)) {
      // The reader is rewound so the fragment adapter re-reads the same object from its start,
      // including fields already consumed above.
      reader.M()
      contentMobilePageEntriesFragment = ContentMobilePageEntriesFragmentAdapter.read(reader, customScalarAdapters)
    }

    return FetchPageEntriesComponent(
      __typename = __typenameMismatch,
      contentMobilePageEntriesFragment = contentMobilePageEntriesFragment
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: FetchPageEntriesComponent,
  ) {
    writer.J1("__typename")
    G6.d_2.a.b(writer, customScalarAdapters, value.__typename)


    // When the typename did not match, the fragment is null and only __typename is written.
    value.contentMobilePageEntriesFragment?.let {
      ContentMobilePageEntriesFragmentAdapter.write(writer, customScalarAdapters, it)
    }
  }
}
