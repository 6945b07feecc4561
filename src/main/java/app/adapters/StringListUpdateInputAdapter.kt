/*
 * Serializes a consents patch: "add" holds objects written by ConsentStatusAdapter and "remove"
 * holds plain strings. Either key may be left out.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.MemberConsentsInput
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object StringListUpdateInputAdapter : Adapter<MemberConsentsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberConsentsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberConsentsInput) {
        // The keys are "add" and "remove", not the property names addConsents and removeConsents.
        // If both are Absent, the caller's wrapper yields an empty object.
        if (value.addConsents is Optional.Present) {
            writer.name("add")
            ConsentStatusAdapter.obj(false).list().present().toJson(writer, customScalarAdapters, value.addConsents)
        }
        if (value.removeConsents is Optional.Present) {
            writer.name("remove")
            // StringAdapter elements are non-null, so every entry of removeConsents is written as
            // a JSON string.
            StringAdapter.list().present().toJson(writer, customScalarAdapters, value.removeConsents)
        }
    }
}
