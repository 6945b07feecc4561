/*
 * Reads and writes a ContentMobilePageEntriesFragment as JSON, with fromJson and toJson only
 * forwarding to read and write. read gathers six keys in any order and maps the two enum strings
 * by rawValue. It delegates pageEntries to LinkDataAdapter as a list and meta to MetaAdapter, then
 * requires every field except meta. write emits the same six names in RESPONSE_KEYS order and
 * turns the enums back into their rawValue strings.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.model4.ContentBaseMobileCMSComponentType
import app.model4.RenderType

object ContentMobilePageEntriesFragmentAdapter : com.apollographql.apollo3.api.Adapter<ContentMobilePageEntriesFragment> {
  fun read(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ContentMobilePageEntriesFragment {
    var id: String? = null
    var type: ContentBaseMobileCMSComponentType? = null
    var title: String? = null
    var renderType: RenderType? = null
    var pageEntries: List<ContentMobilePageEntriesFragment.PageEntry2>? = null
    var meta: ContentMobilePageEntriesFragment.Meta? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters) as String
        // A string that matches no rawValue becomes UNKNOWN__ instead of failing; for example, an
        // unlisted "x" yields UNKNOWN__. The !! fails only if nextString yields null.
        1 -> type = reader.nextString()!!.let { value ->
          ContentBaseMobileCMSComponentType.values().find { it.rawValue == value }
            ?: ContentBaseMobileCMSComponentType.UNKNOWN__
        }
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters) as String
        3 -> renderType = reader.nextString()!!.let { value ->
          RenderType.values().find { it.rawValue == value }
            ?: RenderType.UNKNOWN__
        }
        // Entries use the page entry adapter in a mode flagged true, unlike MetaAdapter below,
        // which is flagged false.
        4 -> pageEntries = LinkDataAdapter.obj(true).list().fromJson(reader, customScalarAdapters) as List<ContentMobilePageEntriesFragment.PageEntry2>
        // nullable() lets a JSON null meta become a Kotlin null instead of reaching MetaAdapter.
        5 -> meta = MetaAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field except meta must have been read; a missing key makes its !! throw a
    // NullPointerException before any object is built.
    return ContentMobilePageEntriesFragment(
      id = id!!,
      type = type!!,
      title = title!!,
      renderType = renderType!!,
      pageEntries = pageEntries!!,
      meta = meta,
    )
  }

  val RESPONSE_KEYS = listOf(
    "id",
    "type",
    "title",
    "renderType",
    "pageEntries",
    "meta",
  )

  fun write(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ContentMobilePageEntriesFragment,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    // An enum that was read as UNKNOWN__ writes UNKNOWN__'s own rawValue here, not the string that
    // was originally received.
    writer.value(value.type.rawValue)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("renderType")
    writer.value(value.renderType.rawValue)
    writer.name("pageEntries")
    LinkDataAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.pageEntries)
    writer.name("meta")
    MetaAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.meta)
  }

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ContentMobilePageEntriesFragment =
    read(reader, customScalarAdapters)

  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ContentMobilePageEntriesFragment) =
    write(writer, customScalarAdapters, value)
}
