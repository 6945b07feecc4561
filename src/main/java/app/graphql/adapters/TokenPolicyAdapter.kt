/*
 * Maps one payment option from the payment options query to PaymentOption: optional lists of
 * issuers and tokens, plus a required option method and a required status. The lists are read
 * element by element by ItemAdapter2.instance and PaymentCardAdapter, each wrapped in obj(),
 * list() and then nullable(). option and status are raw strings turned into enums by safeValueOf
 * and written back through rawValue.
 */
package app.graphql.adapters

import app.graphql3.PaymentOptionsQuery.Issuer as Item
import app.graphql3.PaymentOptionsQuery.Token as PaymentCard
import app.graphql3.PaymentOptionsQuery.PaymentsOption as PaymentOption
import app.model4.PaymentMethod
import app.model4.PaymentOptionStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TokenPolicyAdapter : Adapter<PaymentOption> {
    val RESPONSE_NAMES = listOf("issuers", "option", "status", "tokens")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PaymentOption {
        var issuers: List<Item>? = null
        var option: PaymentMethod? = null
        var status: PaymentOptionStatus? = null
        var tokens: List<PaymentCard>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() wraps list(), so the whole list may be null, but each element that is
                // present is read as an object.
                0 -> issuers = ItemAdapter2.instance
                    .obj().list().nullable().fromJson(reader, customScalarAdapters)
                // A null option string fails at nextString()!! before safeValueOf is reached; the
                // same holds for status below.
                1 -> option = PaymentMethod.safeValueOf(reader.nextString()!!)
                2 -> status = PaymentOptionStatus.safeValueOf(reader.nextString()!!)
                3 -> tokens = PaymentCardAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For input that has option and status but no lists, issuers and tokens stay null. If
        // option or status is missing, its !! throws.
        return PaymentOption(
            issuers = issuers,
            option = option!!,
            status = status!!,
            tokens = tokens,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PaymentOption,
    ) {
        writer.name("issuers")
        ItemAdapter2.instance
            .obj().list().nullable().toJson(writer, customScalarAdapters, value.issuers)
        writer.name("option")
        // Enum fields are written as their rawValue strings, mirroring the nextString reads in
        // fromJson.
        writer.value(value.option.rawValue)
        writer.name("status")
        writer.value(value.status.rawValue)
        writer.name("tokens")
        PaymentCardAdapter
            .obj().list().nullable().toJson(writer, customScalarAdapters, value.tokens)
    }
}
