/*
 * Maps the Card object returned by EnrollDebitCardMutation between JSON and its Kotlin type.
 * fromJson collects seven fields into local variables as selectName matches them, in whatever
 * order the JSON supplies them, and only cardId must be present. toJson writes them back in the
 * fixed order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import app.adapters.LevelEnumAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.EnrollDebitCardMutation
import app.model4.PaymentTokenStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

object CardAdapter : Adapter<EnrollDebitCardMutation.Card> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): EnrollDebitCardMutation.Card {
        // Every field starts null so that an absent field can be told apart from one that was
        // read, and only cardId is later forced non-null.
        var cardId: String? = null
        var cardAlias: String? = null
        var isDefault: Boolean? = null
        var issuerId: String? = null
        var cardArtId: String? = null
        var createdDate: Any? = null
        var status: PaymentTokenStatus? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cardId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> cardAlias = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The JSON field "default" lands in isDefault, because index 2 of RESPONSE_NAMES
                // is "default".
                2 -> isDefault = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> issuerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> cardArtId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // createdDate keeps whatever raw value NullableAnyAdapter produces, and no date
                // parsing happens here.
                5 -> createdDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                // LevelEnumAdapter yields a PaymentTokenStatus, and the nullable() wrapper passes
                // a JSON null through as null.
                6 -> status = LevelEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // cardId!! throws NullPointerException when the response omits cardId, while every other
        // field passes through as read, possibly null.
        return EnrollDebitCardMutation.Card(
            cardId = cardId!!,
            cardAlias = cardAlias,
            isDefault = isDefault,
            issuerId = issuerId,
            cardArtId = cardArtId,
            createdDate = createdDate,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollDebitCardMutation.Card) {
        writer.name("cardId")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardId)

        writer.name("cardAlias")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardAlias)

        // The name is written as "default" to mirror the read side, so renaming it here alone
        // would break a round trip.
        writer.name("default")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)

        writer.name("issuerId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.issuerId)

        writer.name("cardArtId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardArtId)

        writer.name("createdDate")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdDate)

        writer.name("status")
        LevelEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }

    /**
     * Positions 0 to 6 match the when branches in fromJson, so inserting a name shifts every later
     * branch.
     */
    private val RESPONSE_NAMES =
        listOf("cardId", "cardAlias", "default", "issuerId", "cardArtId", "createdDate", "status")
}
