package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.collections3.SwitchingConsumer
import app.graphql3.EnrollGiftCardMutation
import app.model4.MutationResultStatus
import app.model4.PaymentsTokenOnboardingResponseCode

/**
 * Adapter for the gift-card enrollment result. card may be null, but onboardingResponseCode and
 * status are required.
 */
object CardAdapter3 : b_2<EnrollGiftCardMutation.PaymentsAddGiftCard> {
    val fieldNames = listOf("card", "onboardingResponseCode", "status")

    override fun a(reader: f_2, customScalarAdapters: p_2): EnrollGiftCardMutation.PaymentsAddGiftCard {
        var card: EnrollGiftCardMutation.Card? = null
        var onboardingResponseCode: PaymentsTokenOnboardingResponseCode? = null
        var status: MutationResultStatus? = null

        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> card = d_2.b(d_2.c(CardAdapter2, false)).a(reader, customScalarAdapters)
                // The raw string goes through safeValueOf rather than a strict lookup. Whatever
                // that call returns is kept, and a null result fails at `!!` below.
                1 -> onboardingResponseCode = PaymentsTokenOnboardingResponseCode.safeValueOf(e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters"))
                2 -> {
                    val readString = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    // An unmatched status string maps to UNKNOWN__ instead of throwing, so new
                    // server values still parse.
                    status = SwitchingConsumer.enumValues(MutationResultStatus.Companion, readString, "rawValue")
                        .firstOrNull { it.rawValue == readString } ?: MutationResultStatus.UNKNOWN__
                }
                else -> break
            }
        }

        // Only card may be absent. Missing onboardingResponseCode or status throws
        // NullPointerException through `!!`.
        return EnrollGiftCardMutation.PaymentsAddGiftCard(
            card = card,
            onboardingResponseCode = onboardingResponseCode!!,
            status = status!!,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: EnrollGiftCardMutation.PaymentsAddGiftCard) {
        writer.J1("card")
        d_2.b(d_2.c(CardAdapter2, false)).b(writer, customScalarAdapters, value.card)
        writer.J1("onboardingResponseCode")
        // Enums are written as their rawValue, the same text the reader compares against, so a
        // value survives a write-then-read round trip.
        writer.S2(value.onboardingResponseCode.rawValue)
        writer.J1("status")
        writer.S2(value.status.rawValue)
    }
}
