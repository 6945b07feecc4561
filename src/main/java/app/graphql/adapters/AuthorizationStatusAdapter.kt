/*
 * Converts the JSON response of the authorization status query to its Data object and back, using
 * one top-level field. fromJson reads names until none from RESPONSE_NAMES is returned, and hands
 * the field's value to PaymentActionAdapter wrapped for a nested object that may be null. toJson
 * writes the same field in the same wrapped form.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AuthorizationStatusQuery.Data
import app.graphql3.AuthorizationStatusQuery.PaymentsAuthorizationStatus
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object AuthorizationStatusAdapter : Adapter<Data> {
  private val RESPONSE_NAMES = listOf(
    "paymentsAuthorizationStatus"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var paymentsAuthorizationStatus: PaymentsAuthorizationStatus? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both a JSON null and a key that never appears leave this variable null, which Data
        // accepts without any assertion.
        0 -> paymentsAuthorizationStatus = PaymentActionAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Data(
      paymentsAuthorizationStatus = paymentsAuthorizationStatus
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("paymentsAuthorizationStatus")
    PaymentActionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.paymentsAuthorizationStatus)
  }
}
