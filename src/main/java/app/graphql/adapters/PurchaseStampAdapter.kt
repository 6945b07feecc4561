/*
 * Decodes the data root of PurchaseStampCreateSecretMutation, which holds the single required
 * purchaseStampCreateSecret payload, and encodes it back. The payload object is parsed and written
 * by SecretAdapter wrapped in obj(false), which reads it in place without buffering.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.PurchaseStampCreateSecretMutation.Data as PurchaseStampCreateSecretData
import app.graphql3.PurchaseStampCreateSecretMutation.PurchaseStampCreateSecret as PurchaseStampCreateSecretPayload
import com.apollographql.apollo3.api.obj

object PurchaseStampAdapter: Adapter<PurchaseStampCreateSecretData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "purchaseStampCreateSecret",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampCreateSecretData {
    var purchaseStampCreateSecret: PurchaseStampCreateSecretPayload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> purchaseStampCreateSecret = SecretAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The payload is mandatory: if the key never appears, the !! throws rather than returning a
    // data object without it.
    return PurchaseStampCreateSecretData(
      purchaseStampCreateSecret = purchaseStampCreateSecret!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampCreateSecretData) {
    writer.name("purchaseStampCreateSecret")
    SecretAdapter.obj(false).toJson(writer, customScalarAdapters, value.purchaseStampCreateSecret)
  }
}
