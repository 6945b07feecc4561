package app.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PaymentsDctCardOnboardingInput
import builder.Dct

/**
 * Write-only adapter for PaymentsDctCardOnboardingInput; reading always throws.
 */
object PushAccountReceiptsInputAdapter : Adapter<PaymentsDctCardOnboardingInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PaymentsDctCardOnboardingInput {
    // Input types are only ever written, never read
    throw Dct.fail(
        reader,
        "reader",
        customScalarAdapters,
        "customScalarAdapters",
        "Input type used in output position"
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentsDctCardOnboardingInput
  ) {
    // cardAlias is written only when it is marked present, so an absent value leaves the key out
    // entirely instead of writing null.
    if (value.cardAlias is Optional.Present) {
      writer.name("cardAlias")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.cardAlias)
    }

    // pushAccountReceipts is always written as a required field.
    writer.name("pushAccountReceipts");
    StringAdapter.list().toJson(writer, customScalarAdapters, value.pushAccountReceipts)
  }
}
