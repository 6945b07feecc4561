/*
 * Serializes an add/remove patch of string items, used as the list element for three keys in
 * ProfileAccessAdapter.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.model4.MemberPatchEntityInput
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

object SubscriptionListUpdateAdapter : Adapter<MemberPatchEntityInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberPatchEntityInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * The two keys are independent. With addItems = Present(listOf("a")) and removeItems Absent,
     * only "add": ["a"] is written, and an empty Present list writes "add": [] rather than
     * nothing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberPatchEntityInput) {
        if (value.addItems is Optional.Present) {
            writer.name("add")
            StringAdapter.list().present().toJson(writer, customScalarAdapters, value.addItems)
        }
        if (value.removeItems is Optional.Present) {
            writer.name("remove")
            StringAdapter.list().present().toJson(writer, customScalarAdapters, value.removeItems)
        }
    }
}
