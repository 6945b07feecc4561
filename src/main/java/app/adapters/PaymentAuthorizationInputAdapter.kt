/*
 * Writes a PaymentsAuthorizeInput as three required fields: paymentId and authorizationId as
 * strings, then challengeResult as a nested object built by PaymentDataAdapter. Reading always
 * throws, and nothing here uses Optional, so every field is always written.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PaymentsAuthorizeInput

object PaymentAuthorizationInputAdapter : Adapter<PaymentsAuthorizeInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PaymentsAuthorizeInput {
    // Input types are only ever written, never read
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentsAuthorizeInput
  ) {
    writer.name("paymentId");
    StringAdapter.toJson(writer, customScalarAdapters, value.paymentId)

    writer.name("authorizationId");
    StringAdapter.toJson(writer, customScalarAdapters, value.authorizationId)

    writer.name("challengeResult");
    // obj(false) adds the braces around the data field from PaymentDataAdapter, giving
    // "challengeResult":{"data":...}; with no nullable() in the chain, the value must be non-null.
    PaymentDataAdapter.obj(false).toJson(writer, customScalarAdapters, value.challengeResult)
  }
}
