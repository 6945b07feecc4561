/*
 * Reads a CMS mobile component whose content sits in a fragment chosen by __typename. fromJson
 * first scans for __typename. Only when that names ContentMobilePageEntries does it rewind and
 * hand the whole object to ContentMobilePageEntriesFragmentAdapter; otherwise the fragment stays
 * null. toJson writes __typename and then the fragment's fields, if there are any.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.StringAdapter
import app.ixnobex.ContentMobilePageEntriesFragment
import app.ixnobex.ContentMobilePageEntriesFragmentAdapter
import app.graphql3.FetchPageEntriesQuery.ContentCMSMobileComponent as FetchPageEntriesComponent

object PageEntriesAdapter : com.apollographql.apollo3.api.Adapter<FetchPageEntriesComponent> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      FetchPageEntriesComponent {
    var __typename: String? = null

    var contentMobilePageEntriesFragment: ContentMobilePageEntriesFragment? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // checkNotNull throws an IllegalStateException with this message when the object had no
    // __typename, because the type check below needs it.
    val __typenameMismatch = checkNotNull(__typename) { "__typename was not found" }

    // The fragment is only read when the typename matches its type condition
    if (possibleTypes("ContentMobilePageEntries").evaluate(customScalarAdapters.adapterContext.variables(), __typenameMismatch, customScalarAdapters.adapterContext, null)) {
      // rewind moves the reader back to the start of this object. This lets the fragment adapter
      // read fields, __typename included, that the loop above already passed.
      reader.rewind()
      contentMobilePageEntriesFragment = ContentMobilePageEntriesFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    return FetchPageEntriesComponent(
      __typename = __typenameMismatch,
      contentMobilePageEntriesFragment = contentMobilePageEntriesFragment
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: FetchPageEntriesComponent,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)


    // Fragment fields are written without a key of their own, so they land beside __typename in
    // the same JSON object.
    value.contentMobilePageEntriesFragment?.let {
      ContentMobilePageEntriesFragmentAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}
