/*
 * Parses the polymorphic ContentVariant of the lane entry point query by reading __typename first
 * and then testing seven fragment type conditions. For each condition that holds, a dedicated
 * variant adapter reads the whole object again. Every condition is tried, so the result carries
 * the typename plus one nullable field per fragment, filled only where the condition matched. The
 * repeated rewinds need a reader that can return to the object's start. toJson reverses this by
 * writing __typename and then letting each non-null fragment adapter append its fields to the same
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.evaluate
import app.graphql3.FetchLaneEntryPointsQuery
import app.graphql3.FetchMyLaneEntryPointsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object EntryPointContentAdapter : Adapter<FetchMyLaneEntryPointsQuery.ContentVariant> {
  /**
   * Only __typename is looked up in the first pass; the fragment adapters read every other field
   * after a rewind.
   */
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): FetchMyLaneEntryPointsQuery.ContentVariant {
    var typename: String? = null

    // The loop ends when selectName returns anything but 0; a repeated __typename keeps the last
    // value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing typename throws IllegalStateException with the shown message, because no fragment
    // condition can be judged without it.
    check(typename != null) { "__typename was not found" }
    // Each matching fragment re-reads the object from its start.
    val onEntryPointRegularHorizontalContentTypeCondition =
        possibleTypes("EntryPointRegularHorizontalContent")
    var onEntryPointRegularHorizontalContent:
        FetchMyLaneEntryPointsQuery.OnEntryPointRegularHorizontalContent? =
        null
    // When evaluate accepts the condition for this typename, the matching variant adapter parses
    // the whole object; otherwise the fragment stays null.
    if (onEntryPointRegularHorizontalContentTypeCondition.evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onEntryPointRegularHorizontalContent = VariantAdapter3.fromJson(reader, customScalarAdapters)
    }
    // Each condition names a single, distinct type, so for typename
    // "EntryPointRegularHorizontalExtendedContent" only this block runs and the other six fragment
    // fields stay null.
    val onEntryPointRegularHorizontalExtendedContentTypeCondition =
        possibleTypes("EntryPointRegularHorizontalExtendedContent")
    var onEntryPointRegularHorizontalExtendedContent:
        FetchMyLaneEntryPointsQuery.OnEntryPointRegularHorizontalExtendedContent? =
        null
    if (onEntryPointRegularHorizontalExtendedContentTypeCondition.evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // The rewind is needed before every adapter because the typename pass or an earlier fragment
      // has left the reader past the object's start.
      reader.rewind()
      // This fragment is read with readVariant rather than fromJson; toJson pairs it with
      // writeVariant.
      onEntryPointRegularHorizontalExtendedContent =
          VariantAdapter4.readVariant(reader, customScalarAdapters)
    }
    val onEntryPointLargeHorizontalContentTypeCondition =
        possibleTypes("EntryPointLargeHorizontalContent")
    var onEntryPointLargeHorizontalContent:
        FetchMyLaneEntryPointsQuery.OnEntryPointLargeHorizontalContent? =
        null
    if (onEntryPointLargeHorizontalContentTypeCondition.evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onEntryPointLargeHorizontalContent =
          VariantBannerAdapter.fromJson(reader, customScalarAdapters)
    }
    val onEntryPointRegularVerticalContentTypeCondition =
        possibleTypes("EntryPointRegularVerticalContent")
    var onEntryPointRegularVerticalContent:
        FetchMyLaneEntryPointsQuery.OnEntryPointRegularVerticalContent? =
        null
    // The conditions are tested one after another, not with else-if, so every matching condition
    // gets its own full read of the object.
    if (onEntryPointRegularVerticalContentTypeCondition.evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onEntryPointRegularVerticalContent =
          VariantDataAdapter.fromJson(reader, customScalarAdapters)
    }
    val onEntryPointLargeVerticalContentTypeCondition =
        possibleTypes("EntryPointLargeVerticalContent")
    var onEntryPointLargeVerticalContent:
        FetchMyLaneEntryPointsQuery.OnEntryPointLargeVerticalContent? =
        null
    if (onEntryPointLargeVerticalContentTypeCondition.evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onEntryPointLargeVerticalContent = VariantAdapter2.fromJson(reader, customScalarAdapters)
    }
    // Card content uses BannerCardAdapter, and the extended card below uses CardExtendedContentAdapter; each
    // adapter must match its own fragment type.
    val onEntryPointCardContentTypeCondition = possibleTypes("EntryPointCardContent")
    var onEntryPointCardContent: FetchMyLaneEntryPointsQuery.OnEntryPointCardContent? = null
    if (onEntryPointCardContentTypeCondition.evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onEntryPointCardContent = BannerCardAdapter.fromJson(reader, customScalarAdapters)
    }
    val onEntryPointCardExtendedContentTypeCondition =
        possibleTypes("EntryPointCardExtendedContent")
    var onEntryPointCardExtendedContent:
        FetchLaneEntryPointsQuery.OnEntryPointCardExtendedContent? =
        null
    if (onEntryPointCardExtendedContentTypeCondition.evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onEntryPointCardExtendedContent = CardExtendedContentAdapter.fromJson(reader, customScalarAdapters)
    }
    // For a typename that none of the seven conditions names, every fragment slot is null and only
    // the typename is kept.
    return FetchMyLaneEntryPointsQuery.ContentVariant(
        typename =
            typename,
        onEntryPointRegularHorizontalContent =
            onEntryPointRegularHorizontalContent,
        onEntryPointRegularHorizontalExtendedContent =
            onEntryPointRegularHorizontalExtendedContent,
        onEntryPointLargeHorizontalContent =
            onEntryPointLargeHorizontalContent,
        onEntryPointRegularVerticalContent =
            onEntryPointRegularVerticalContent,
        onEntryPointLargeVerticalContent =
            onEntryPointLargeVerticalContent,
        onEntryPointCardContent =
            onEntryPointCardContent,
        onEntryPointCardExtendedContent =
            onEntryPointCardExtendedContent,
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FetchMyLaneEntryPointsQuery.ContentVariant,
  ) {
    // The typename pair comes first, followed by the fields of each non-null fragment in the same
    // order used when parsing, all inside one object that the caller opens and closes.
    writer.name("__typename")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Null fragments are skipped, so with a single match only that fragment's fields follow the
    // typename.
    value.onEntryPointRegularHorizontalContent?.let {
      VariantAdapter3.toJson(writer, customScalarAdapters, it)
    }
    value.onEntryPointRegularHorizontalExtendedContent?.let {
      VariantAdapter4.writeVariant(writer, customScalarAdapters, it)
    }
    value.onEntryPointLargeHorizontalContent?.let {
      VariantBannerAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.onEntryPointRegularVerticalContent?.let {
      VariantDataAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.onEntryPointLargeVerticalContent?.let {
      VariantAdapter2.toJson(writer, customScalarAdapters, it)
    }
    value.onEntryPointCardContent?.let { BannerCardAdapter.toJson(writer, customScalarAdapters, it) }
    value.onEntryPointCardExtendedContent?.let {
      CardExtendedContentAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}
