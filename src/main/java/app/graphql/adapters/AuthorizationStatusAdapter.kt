package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.AuthorizationStatusQuery.Data
import app.graphql3.AuthorizationStatusQuery.PaymentsAuthorizationStatus

/**
 * Reads the authorization status query data, which holds one optional field.
 */
internal object AuthorizationStatusAdapter : Adapter3<Data> {
  private val RESPONSE_NAMES = listOf(
    "paymentsAuthorizationStatus"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
    var paymentsAuthorizationStatus: PaymentsAuthorizationStatus? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null status is allowed; a present object is handed to PaymentActionAdapter.
        0 -> paymentsAuthorizationStatus = Adapters.nullable(Adapters.notNull(PaymentActionAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No !! here, so a response without the key still builds Data with a null status.
    return Data(
      paymentsAuthorizationStatus = paymentsAuthorizationStatus
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("paymentsAuthorizationStatus")
    Adapters.nullable(Adapters.notNull(PaymentActionAdapter, false)).toJson(writer, customScalarAdapters, value.paymentsAuthorizationStatus)
  }
}
