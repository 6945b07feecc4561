/*
 * Reads OrderCalculation.Wallet from an object with one "settlements" object, decoded by
 * SettlementAdapter. Here the field may be null or absent, and either case gives a Wallet with
 * null settlements.
 */
package app.checkout6

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SettlementsAdapter : com.apollographql.apollo3.api.Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf<String>("settlements")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Any {
      var settlements: OrderCalculation.Settlements? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // nullable() returns null for a JSON null before obj(false) tries to open an object.
            // The cast restores the Settlements type from the Any adapter.
            settlements =
                SettlementAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters) as OrderCalculation.Settlements?
          }
          else -> return OrderCalculation.Wallet(settlements)
        }
      }
    }

    override fun toJson(
      writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      `value`: Any,
    ) {
      `value` as OrderCalculation.Wallet
      writer.name("settlements")
      // A null settlements is written as JSON null, so the name still appears in the output.
      SettlementAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
          `value`.settlements)
    }
}
