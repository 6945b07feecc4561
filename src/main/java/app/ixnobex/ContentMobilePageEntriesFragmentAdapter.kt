package app.ixnobex

import app.model4.ContentBaseMobileCMSComponentType
import app.model4.RenderType

object ContentMobilePageEntriesFragmentAdapter : G6.b_2<ContentMobilePageEntriesFragment> {
  fun read(reader: K6.f_2, customScalarAdapters: G6.p_2): ContentMobilePageEntriesFragment {
    var id: String? = null
    var type: ContentBaseMobileCMSComponentType? = null
    var title: String? = null
    var renderType: RenderType? = null
    var pageEntries: List<ContentMobilePageEntriesFragment.PageEntry2>? = null
    var meta: ContentMobilePageEntriesFragment.Meta? = null

    while (true) {
      when (reader.y4(RESPONSE_KEYS)) {
        0 -> id = G6.d_2.a.a(reader, customScalarAdapters) as String
        // Unknown raw values fall back to UNKNOWN__, so type is set whenever the key appears.
        1 -> type = G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters").let { value ->
          ContentBaseMobileCMSComponentType.values().find { it.rawValue == value }
            ?: ContentBaseMobileCMSComponentType.UNKNOWN__
        }
        2 -> title = G6.d_2.a.a(reader, customScalarAdapters) as String
        3 -> renderType = G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters").let { value ->
          RenderType.values().find { it.rawValue == value }
            ?: RenderType.UNKNOWN__
        }
        // Entries use the PageEntry adapter in a mode flagged true, unlike MetaAdapter below,
        // which is flagged false.
        4 -> pageEntries = G6.d_2.a(G6.d_2.c(PageEntry, true)).a(reader, customScalarAdapters)
        // meta is nullable: a JSON null stays null instead of failing.
        5 -> meta = G6.d_2.b(G6.d_2.c(MetaAdapter, false)).a(reader, customScalarAdapters) as ContentMobilePageEntriesFragment.Meta?
        else -> break
      }
    }
    // id, type, title, renderType and pageEntries throw if absent; only meta may be missing.
    return ContentMobilePageEntriesFragment(
      id = id!!,
      type = type!!,
      title = title!!,
      renderType = renderType!!,
      pageEntries = pageEntries!!,
      meta = meta,
    )
  }

  /**
   * Index positions must match the when branches in read.
   */
  val RESPONSE_KEYS = listOf(
    "id",
    "type",
    "title",
    "renderType",
    "pageEntries",
    "meta",
  )

  fun write(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: ContentMobilePageEntriesFragment,
  ) {
    writer.J1("id")
    G6.d_2.a.b(writer, customScalarAdapters, value.id)
    writer.J1("type")
    // Enums are written by rawValue, so UNKNOWN__ writes its own raw value, not the server's
    // original string.
    writer.S2(value.type.rawValue)
    writer.J1("title")
    G6.d_2.a.b(writer, customScalarAdapters, value.title)
    writer.J1("renderType")
    writer.S2(value.renderType.rawValue)
    writer.J1("pageEntries")
    G6.d_2.a(G6.d_2.c(PageEntry, true)).b(writer, customScalarAdapters, value.pageEntries)
    writer.J1("meta")
    G6.d_2.b(G6.d_2.c(MetaAdapter, false)).b(writer, customScalarAdapters, value.meta)
  }

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): ContentMobilePageEntriesFragment =
    read(reader, customScalarAdapters)

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: ContentMobilePageEntriesFragment) =
    write(writer, customScalarAdapters, value)
}
