package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkLinks
import app.graphql3.CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkResult

internal object ShareableLinkAdapter : b_2<CreateGartaTecGiftLinkResult> {
   private val FIELD_NAMES: List<String> = listOf(
      "shareableId",
      "programId",
      "expiresAt",
      "links"
   )

   /**
    * expiresAt is kept as a raw string; nothing here parses it or checks for expiry.
    */
   override fun a(reader: f_2, customScalarAdapters: p_2): CreateGartaTecGiftLinkResult {
      var _shareableId: String? = null
      var _programId: Int? = null
      var _expiresAt: String? = null
      var _links: CreateGartaTecGiftLinkLinks? = null
      while (true) {
         when (reader.y4(FIELD_NAMES)) {
            0 -> _shareableId = d_2.a.a(reader, customScalarAdapters)
            1 -> _programId = d_2.b.a(reader, customScalarAdapters)
            2 -> _expiresAt = d_2.a.a(reader, customScalarAdapters)
            // links is a nested object read by HrefAdapter. The write side passes the same flag so
            // both directions agree.
            3 -> _links = d_2.c(HrefAdapter, false).a(reader, customScalarAdapters)
            else -> break
         }
      }
      // All four fields are required. Any missing key throws here, so a partial result never
      // reaches callers.
      return CreateGartaTecGiftLinkResult(
        _shareableId!!,
        _programId!!,
        _expiresAt!!,
        _links!!
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: CreateGartaTecGiftLinkResult,
   ) {
      writer.J1("shareableId")
      d_2.a.b(writer, customScalarAdapters, value.shareableId)

      writer.J1("programId")
      d_2.b.b(writer, customScalarAdapters, value.programId)

      writer.J1("expiresAt")
      d_2.a.b(writer, customScalarAdapters, value.expiresAt)

      writer.J1("links")
      d_2.c(HrefAdapter, false).b(writer, customScalarAdapters, value.links)
   }
}
