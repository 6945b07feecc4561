/*
 * Converts the result of a gift link creation mutation between JSON and its result class. The
 * result holds a shareable id, a program id, an expiry and a nested links object. HrefAdapter
 * handles the links object inside obj(false), while the other three fields are scalars. All four
 * fields are required, and toJson writes them in FIELD_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateGartaTecGiftLinkMutation.Links as CreateGartaTecGiftLinkLinks
import app.graphql3.CreateGartaTecGiftLinkMutation.Result as CreateGartaTecGiftLinkResult

internal object ShareableLinkAdapter : Adapter<CreateGartaTecGiftLinkResult> {
   private val FIELD_NAMES: List<String> = listOf(
      "shareableId",
      "programId",
      "expiresAt",
      "links"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateGartaTecGiftLinkResult {
      var _shareableId: String? = null
      var _programId: Int? = null
      var _expiresAt: String? = null
      var _links: CreateGartaTecGiftLinkLinks? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> _shareableId = StringAdapter.fromJson(reader, customScalarAdapters)
            // programId uses the non-null IntAdapter, unlike the offer identifiers, where the same
            // name is optional.
            1 -> _programId = IntAdapter.fromJson(reader, customScalarAdapters)
            // expiresAt stays the raw string from the response; this adapter does no date parsing.
            2 -> _expiresAt = StringAdapter.fromJson(reader, customScalarAdapters)
            // obj(false) consumes the braces around the links object and lets HrefAdapter read its
            // fields in place.
            3 -> _links = HrefAdapter.obj(false).fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // If any of the four keys is absent, its variable stays null and the matching !! throws
      // NullPointerException.
      return CreateGartaTecGiftLinkResult(
        _shareableId!!,
        _programId!!,
        _expiresAt!!,
        _links!!
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreateGartaTecGiftLinkResult,
   ) {
      writer.name("shareableId")
      StringAdapter.toJson(writer, customScalarAdapters, value.shareableId)

      writer.name("programId")
      IntAdapter.toJson(writer, customScalarAdapters, value.programId)

      writer.name("expiresAt")
      StringAdapter.toJson(writer, customScalarAdapters, value.expiresAt)

      writer.name("links")
      HrefAdapter.obj(false).toJson(writer, customScalarAdapters, value.links)
   }
}
