/*
 * Reads and writes a CMS mobile component with a required __typename, id and enum type, plus an
 * optional proposition-header part. fromJson collects the three base fields and checks the
 * typename against ContentMobilePropositionHeader. Only on a match does it rewind the reader, so
 * PromoImagesAdapter can parse the same object into OnContentMobilePropositionHeader. toJson
 * writes the base fields and then, when present, that part's fields into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.Address2.ContentCMSMobileComponent
import app.graphql3.Address2.OnContentMobilePropositionHeader
import app.model4.ContentBaseMobileCMSComponentType

object PropositionHeaderAdapter : com.apollographql.apollo3.api.Adapter<ContentCMSMobileComponent> {
  val RESPONSE_NAMES = listOf(
      "__typename",
      "id",
      "type"
  )

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      ContentCMSMobileComponent {
    var __typename: String? = null
    var id: String? = null
    var type: ContentBaseMobileCMSComponentType? = null

    // Holds the OnContentMobilePropositionHeader result. It stays null unless the typename check
    // below succeeds.
    var onContentMobilePromoImages: OnContentMobilePropositionHeader? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters) as String
        // safeValueOf maps the raw string to the enum; the string itself is read through reader.nextString(),
        // not the plain string adapter.
        2 -> type =
            ContentBaseMobileCMSComponentType.safeValueOf(
                reader.nextString()!!
            )
        else -> break
      }
    }

    // Fails with an IllegalStateException when __typename was absent. The checked value is used
    // both for the type check and in the result.
    val __typenameMismatch = checkNotNull(__typename) { "__typename was not found" }

    // The fragment is only read when the typename matches its type condition
    if (possibleTypes("ContentMobilePropositionHeader").evaluate(customScalarAdapters.adapterContext.variables(), __typenameMismatch, customScalarAdapters.adapterContext, null)) {
      // Rewinding lets PromoImagesAdapter read the object again from its first field, because the
      // loop above has already consumed it.
      reader.rewind()
      onContentMobilePromoImages = PromoImagesAdapter.fromJson(reader, customScalarAdapters)
    }

    return ContentCMSMobileComponent(
      __typename = __typenameMismatch,
      id = id!!,
      type = type!!,
      onContentMobilePropositionHeader = onContentMobilePromoImages
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: ContentCMSMobileComponent,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("type")
    // The enum is written as its rawValue string, the same form that safeValueOf turned into the
    // enum while reading.
    writer.value(value.type.rawValue)

    value.onContentMobilePropositionHeader?.let {
      PromoImagesAdapter.toJson(writer, customScalarAdapters, it )
    }
  }
}
