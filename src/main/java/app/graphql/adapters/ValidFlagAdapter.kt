/*
 * Converts PurchaseStampCheckSecretState, an object with one required Boolean named valid, to and
 * from JSON using BooleanAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PurchaseStampSecretStateQuery.PurchaseStampCheckSecretState

object ValidFlagAdapter : Adapter<PurchaseStampCheckSecretState> {
  val fieldNames: List<String> = listOf("valid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampCheckSecretState {
    // BooleanAdapter reads a non-null JSON boolean. If "valid" never appears this stays null and
    // the !! below throws, so the result is never built without it.
    var valid: Boolean? = null

    while (true) {
      when(reader.selectName(fieldNames)) {
        0 -> valid = BooleanAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return PurchaseStampCheckSecretState(
      valid = valid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampCheckSecretState) {
    writer.name("valid")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.valid)
  }
}
