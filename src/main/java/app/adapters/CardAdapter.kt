/*
 * Serializes a GiftCardCredentials input object as three named JSON members, cardId, cardSecret
 * and issuerId, in that fixed order. The adapter only writes this type: any attempt to parse it
 * fails.
 */
package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.GiftCardCredentials

object CardAdapter : Adapter<GiftCardCredentials> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiftCardCredentials {
        // fromJson throws IllegalStateException on every call, so this adapter cannot read the
        // type from a response.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GiftCardCredentials) {
        // Each writer.name call must come directly before its value, because JsonWriter pairs a
        // name with the next value written. The enclosing JSON object has to be opened by the
        // caller, since this method writes only members.
        writer.name("cardId")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardId)
        writer.name("cardSecret")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardSecret)
        writer.name("issuerId")
        // IssuerId uses the IntAdapter scalar adapter, which differs from the StringAdapter adapter used for
        // the two strings.
        IntAdapter.toJson(writer, customScalarAdapters, value.issuerId)
    }
}
