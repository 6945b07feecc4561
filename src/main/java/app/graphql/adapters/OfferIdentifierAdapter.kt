package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.AllocateTargetedOfferMutation.ExternalIds

internal object OfferIdentifierAdapter : b_2<ExternalIds> {
   private val FIELD_NAMES: List<String> = listOf(
      "offerId",
      "programId",
      "hqId"
   )

   override fun a(reader: f_2, customScalarAdapters: p_2): ExternalIds {
      // offerId is kept as Any, so its value passes through without a fixed type.
      var _offerId: Any? = null
      var _programId: Int? = null
      var _hqId: String? = null
      while (true) {
         when (reader.y4(FIELD_NAMES)) {
            0 -> _offerId = d_2.e.a(reader, customScalarAdapters)
            1 -> _programId = d_2.h.a(reader, customScalarAdapters)
            2 -> _hqId = d_2.a.a(reader, customScalarAdapters)
            else -> break
         }
      }
      // offerId and hqId are required and throw here if absent. programId may be null.
      return ExternalIds(
        _offerId!!,
        _programId,
        _hqId!!
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: ExternalIds,
   ) {
      writer.J1("offerId")
      d_2.e.b(writer, customScalarAdapters, value.offerId)

      writer.J1("programId")
      d_2.h.b(writer, customScalarAdapters, value.programId)

      writer.J1("hqId")
      d_2.a.b(writer, customScalarAdapters, value.hqId)
   }
}
