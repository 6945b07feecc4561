package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.PurchaseStampSecretStateQuery.PurchaseStampCheckSecretState

object ValidFlagAdapter : b_2<PurchaseStampCheckSecretState> {
  /**
   * One field, so index 0 is valid and anything else ends the loop.
   */
  val fieldNames: List<String> = listOf("valid")

  override fun a(reader: f_2, customScalarAdapters: p_2): PurchaseStampCheckSecretState {
    var valid: Boolean? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        0 -> valid = d_2.d.a(reader, customScalarAdapters)

        else -> break
      }
    }

    // valid is a required Boolean; a missing or null value throws rather than defaulting to false.
    return PurchaseStampCheckSecretState(
      valid = valid!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: PurchaseStampCheckSecretState) {
    writer.J1("valid")
    d_2.d.b(writer, customScalarAdapters, value.valid)
  }
}
