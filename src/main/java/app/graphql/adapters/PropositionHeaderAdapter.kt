package app.graphql.adapters

import app.graphql3.GetCmsHeaderQuery.ContentCMSMobileComponent
import app.graphql3.GetCmsHeaderQuery.OnContentMobilePropositionHeader
import app.model4.ContentBaseMobileCMSComponentType

object PropositionHeaderAdapter : G6.b_2<ContentCMSMobileComponent> {
  val RESPONSE_NAMES = listOf(
      "__typename",
      "id",
      "type"
  )

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2):
      ContentCMSMobileComponent {
    var __typename: String? = null
    var id: String? = null
    var type: ContentBaseMobileCMSComponentType? = null

    // Despite its name this holds the OnContentMobilePropositionHeader fragment, filled only on a
    // typename match.
    var onContentMobilePromoImages: OnContentMobilePropositionHeader? = null

    while(true) {
      when (reader.y4(RESPONSE_NAMES)) {
        0 -> __typename = G6.d_2.a.a(reader, customScalarAdapters) as String
        1 -> id = G6.d_2.a.a(reader, customScalarAdapters) as String
        // safeValueOf maps the raw string to the enum; the string itself is read through G6.e_2,
        // not the plain string adapter.
        2 -> type =
            ContentBaseMobileCMSComponentType.safeValueOf(
                G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
            )
        else -> break
      }
    }

    val __typenameMismatch = checkNotNull(__typename) { "__typename was not found" }

    // The fragment is only read when the typename matches its type condition
    if (G6.n_2.b(G6.n_2.c("ContentMobilePropositionHeader"), customScalarAdapters.b.b(), __typenameMismatch,
            customScalarAdapters.b)) {
      // Rewinding lets PromoImagesAdapter parse the same object again from its first field.
      reader.M()
      onContentMobilePromoImages = PromoImagesAdapter.read(reader, customScalarAdapters)
    }

    return ContentCMSMobileComponent(
      __typename = __typenameMismatch,
      id = id!!,
      type = type!!,
      onContentMobilePropositionHeader = onContentMobilePromoImages
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: ContentCMSMobileComponent,
  ) {
    writer.J1("__typename")
    G6.d_2.a.b(writer, customScalarAdapters, value.__typename)

    writer.J1("id")
    G6.d_2.a.b(writer, customScalarAdapters, value.id)

    writer.J1("type")
    // The enum goes back out as its rawValue string, the form read in by safeValueOf.
    writer.S2(value.type.rawValue)

    value.onContentMobilePropositionHeader?.let {
      PromoImagesAdapter.write(writer, customScalarAdapters, it )
    }
  }
}
