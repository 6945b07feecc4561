/*
 * Writes a PaymentsChallengeResult as its one required data string;
 * PaymentAuthorizationInputAdapter nests it under challengeResult through obj(false), which
 * supplies the braces.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PaymentsChallengeResult

object PaymentDataAdapter : Adapter<PaymentsChallengeResult> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PaymentsChallengeResult {
    // Input types are only ever written, never read
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentsChallengeResult
  ) {
    // StringAdapter is non-nullable, so data must hold a string; reading this type is never
    // supported and throws above.
    writer.name("data");
    StringAdapter.toJson(writer, customScalarAdapters, value.data)
  }
}
