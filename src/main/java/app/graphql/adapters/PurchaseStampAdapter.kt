package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter
import app.graphql3.PurchaseStampCreateSecretMutation.PurchaseStampCreateSecretData
import app.graphql3.PurchaseStampCreateSecretMutation.PurchaseStampCreateSecretPayload

/**
 * Top-level data of the mutation; its single payload field is required and may not be null.
 */
object PurchaseStampAdapter: Adapter<PurchaseStampCreateSecretData> {
  val RESPONSE_NAMES: List<String> = listOf(
    "purchaseStampCreateSecret",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseStampCreateSecretData {
    var purchaseStampCreateSecret: PurchaseStampCreateSecretPayload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The payload is not wrapped in nullable, so a JSON null fails in the adapter before the
        // !! check.
        0 -> purchaseStampCreateSecret = Adapters.objectAdapter(SecretAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing purchaseStampCreateSecret throws here.
    return PurchaseStampCreateSecretData(
      purchaseStampCreateSecret = purchaseStampCreateSecret!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseStampCreateSecretData) {
    writer.name("purchaseStampCreateSecret")
    Adapters.objectAdapter(SecretAdapter, false).toJson(writer, customScalarAdapters, value.purchaseStampCreateSecret)
  }
}
