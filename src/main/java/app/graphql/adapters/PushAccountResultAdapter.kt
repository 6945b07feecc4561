package app.graphql.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.EnrollDebitCardMutation.OnboardingResult
import app.model4.PaymentsTokenOnboardingResponseCode

/**
 * Parses the onboarding result: responseCode and pushAccountReceipt are required,
 * externalTokenReference may be null.
 */
public object PushAccountResultAdapter : Adapter3<OnboardingResult> {
  public val NAMES: List<String> = listOf("responseCode", "externalTokenReference",
      "pushAccountReceipt")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      OnboardingResult {
    var responseCode: PaymentsTokenOnboardingResponseCode? = null
    var externalTokenReference: String? = null
    var pushAccountReceipt: String? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        // The raw code string goes through safeValueOf; a JSON null fails at the !! before
        // conversion.
        0 -> responseCode =
            PaymentsTokenOnboardingResponseCode.Companion.safeValueOf(reader.nextString()!!)
        // The nullable adapter accepts both a JSON null and an absent value, leaving the field
        // null.
        1 -> externalTokenReference =
            Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> pushAccountReceipt = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as
            String
        else -> break
      }
    }

    // Missing responseCode or pushAccountReceipt throws here; a missing externalTokenReference is
    // kept as null.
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
    // The field name is always written, so a null reference is emitted as an explicit JSON null.
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.externalTokenReference)
    writer.name("pushAccountReceipt")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.pushAccountReceipt)
  }
}
