/*
 * Converts the external identifiers of an allocated targeted offer between JSON and ExternalIds.
 * offerId is kept as an untyped value, programId as an optional integer and hqId as a required
 * string. fromJson collects them in any order, and toJson writes them in FIELD_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AllocateTargetedOfferMutation.ExternalIds

internal object OfferIdentifierAdapter : Adapter<ExternalIds> {
   private val FIELD_NAMES: List<String> = listOf(
      "offerId",
      "programId",
      "hqId"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalIds {
      var _offerId: Any? = null
      var _programId: Int? = null
      var _hqId: String? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            // AnyAdapter accepts any JSON value, so _offerId may hold a string, a number, a map or
            // a list. Code using it must check its type first.
            0 -> _offerId = AnyAdapter.fromJson(reader, customScalarAdapters)
            1 -> _programId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            2 -> _hqId = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // offerId and hqId are required and throw here when absent, while programId may stay null.
      return ExternalIds(
        _offerId!!,
        _programId,
        _hqId!!
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ExternalIds,
   ) {
      writer.name("offerId")
      // AnyAdapter writes back whatever shape offerId holds, so a map or list read earlier is
      // serialized as the same structure.
      AnyAdapter.toJson(writer, customScalarAdapters, value.offerId)

      writer.name("programId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.programId)

      writer.name("hqId")
      StringAdapter.toJson(writer, customScalarAdapters, value.hqId)
   }
}
