/*
 * Writes a card identifier, a type string and a number string, in the element shape of the "add"
 * list in CardListUpdateAdapter. It cannot be read back.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.MemberPatchIdEntityAddInput
import com.apollographql.apollo3.api.StringAdapter

object CardIdentifierAdapter : Adapter<MemberPatchIdEntityAddInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberPatchIdEntityAddInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both fields are non-optional and always written, type first; the braces come from the
     * caller's obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberPatchIdEntityAddInput) {
        writer.name("type")
        StringAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("number")
        StringAdapter.toJson(writer, customScalarAdapters, value.number)
    }
}
