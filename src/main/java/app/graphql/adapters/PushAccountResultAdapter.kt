/*
 * Converts the onboarding result of the debit-card enrollment mutation. It carries a response code
 * enum, an optional external token reference and a required push-account receipt. Reading collects
 * the three fields in any order; writing emits them in NAMES order, with the enum written as its
 * raw value.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.EnrollDebitCardMutation.OnboardingResult
import app.model4.PaymentsTokenOnboardingResponseCode
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

public object PushAccountResultAdapter : Adapter<OnboardingResult> {
  public val NAMES: List<String> = listOf("responseCode", "externalTokenReference",
      "pushAccountReceipt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardingResult {
    // Each field starts null; after the loop, only externalTokenReference may legitimately remain
    // null.
    var responseCode: PaymentsTokenOnboardingResponseCode? = null
    var externalTokenReference: String? = null
    var pushAccountReceipt: String? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> responseCode =
            PaymentsTokenOnboardingResponseCode.Companion.safeValueOf(reader.nextString()!!)
        // A JSON null and a missing key both leave externalTokenReference null, which
        // OnboardingResult accepts.
        1 -> externalTokenReference =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> pushAccountReceipt = StringAdapter.fromJson(reader, customScalarAdapters) as
            String
        else -> break
      }
    }

    // Example: an object with responseCode and pushAccountReceipt "r" but no
    // externalTokenReference builds a result with externalTokenReference null. Dropping
    // pushAccountReceipt instead makes its !! throw.
    return OnboardingResult(
      responseCode = responseCode!!,
      externalTokenReference = externalTokenReference,
      pushAccountReceipt = pushAccountReceipt!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnboardingResult
  ) {
    writer.name("responseCode")
    writer.value(value.responseCode.rawValue)
    writer.name("externalTokenReference")
    // The key is always written. A null reference goes through NullableStringAdapter and comes out
    // as a JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.externalTokenReference)
    writer.name("pushAccountReceipt")
    StringAdapter.toJson(writer, customScalarAdapters, value.pushAccountReceipt)
  }
}
