/*
 * Parses and writes the PaymentsAddGiftCard result of EnrollGiftCardMutation. card is an optional
 * nested object read by CardAdapter2. onboardingResponseCode and status arrive as strings and
 * become enum values: the first through safeValueOf and the second by matching rawValue. Writing
 * emits card first, then the two enums as their raw strings.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.EnrollGiftCardMutation
import app.model4.MutationResultStatus
import app.model4.PaymentsTokenOnboardingResponseCode

object CardAdapter3 : com.apollographql.apollo3.api.Adapter<EnrollGiftCardMutation.PaymentsAddGiftCard> {
    val fieldNames = listOf("card", "onboardingResponseCode", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollGiftCardMutation.PaymentsAddGiftCard {
        var card: EnrollGiftCardMutation.Card? = null
        var onboardingResponseCode: PaymentsTokenOnboardingResponseCode? = null
        var status: MutationResultStatus? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> card = CardAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // nextString()!! throws if the value is a JSON null, so this key cannot carry
                // null.
                1 -> onboardingResponseCode = PaymentsTokenOnboardingResponseCode.safeValueOf(reader.nextString()!!)
                2 -> {
                    val readString = reader.nextString()!!
                    // Looks for the enum constant whose rawValue equals the string. A string that
                    // no constant carries falls back to UNKNOWN__ instead of failing.
                    status = MutationResultStatus.values()
                        .firstOrNull { it.rawValue == readString } ?: MutationResultStatus.UNKNOWN__
                }
                else -> break
            }
        }

        // card may stay null, but a missing onboardingResponseCode or status makes !! throw.
        return EnrollGiftCardMutation.PaymentsAddGiftCard(
            card = card,
            onboardingResponseCode = onboardingResponseCode!!,
            status = status!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollGiftCardMutation.PaymentsAddGiftCard) {
        writer.name("card")
        CardAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.card)
        writer.name("onboardingResponseCode")
        // Enums are written as their rawValue strings, which is the form the reading side compares
        // against.
        writer.value(value.onboardingResponseCode.rawValue)
        writer.name("status")
        writer.value(value.status.rawValue)
    }
}
