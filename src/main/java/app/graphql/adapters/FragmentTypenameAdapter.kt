/*
 * Reads and writes the result of UpdateMembershipsOrSubscriptionsMutation, which combines its
 * __typename with member fields that CustomerAdapter reads from the same JSON object. fromJson
 * scans the object for __typename first, then rewinds so CustomerAdapter can read the object from
 * its start. toJson writes __typename and then lets CustomerAdapter append its fields to the same
 * object.
 */
package app.graphql.adapters

import app.ixnobex.CustomerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.UpdateMembershipsOrSubscriptionsMutation
import com.apollographql.apollo3.api.StringAdapter

object FragmentTypenameAdapter : Adapter<UpdateMembershipsOrSubscriptionsMutation.Result> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateMembershipsOrSubscriptionsMutation.Result {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Going back to the start of the object is needed because the scan above may have consumed
        // fields CustomerAdapter reads, so the reader must be one that supports rewind.
        reader.rewind()
        val memberData = CustomerAdapter.fromJson(reader, customScalarAdapters)

        // The !! throws if the object had no __typename field, even when CustomerAdapter read the
        // member fields.
        return UpdateMembershipsOrSubscriptionsMutation.Result(
            __typename = typename!!,
            memberData = memberData
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateMembershipsOrSubscriptionsMutation.Result,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        CustomerAdapter.fieldNames //NOTE member data  fields are fetched with CustomerAdapter
        CustomerAdapter.toJson(writer, customScalarAdapters, value.memberData)
    }
}
