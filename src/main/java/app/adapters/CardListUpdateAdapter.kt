/*
 * Serializes a card list patch with two independent optional keys: "add" carries full card
 * identifiers written through CardIdentifierAdapter, and "remove" carries plain strings.
 * ProfileAccessAdapter writes a list of these under "cards".
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.MemberPatchIdEntityInput
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object CardListUpdateAdapter : Adapter<MemberPatchIdEntityInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberPatchIdEntityInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberPatchIdEntityInput) {
        // The property names differ from the JSON keys: addEntries is sent as "add" and
        // removeEntries as "remove". If both are Absent nothing is written, so the wrapping object
        // becomes {}.
        if (value.addEntries is Optional.Present) {
            writer.name("add")
            // obj(false) adds the object braces around each element, list() turns the elements
            // into a JSON array, and present() unwraps the Optional.
            CardIdentifierAdapter.obj(false).list().present().toJson(writer, customScalarAdapters, value.addEntries)
        }
        if (value.removeEntries is Optional.Present) {
            writer.name("remove")
            StringAdapter.list().present().toJson(writer, customScalarAdapters, value.removeEntries)
        }
    }
}
