/*
 * Converts the data of UpdateMembershipsOrSubscriptionsMutation to and from JSON. Its single
 * ahMemberUpdate field is a nested object that MutationResultAdapter reads and writes, wrapped
 * with obj(false) so the inner object is handled around it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.UpdateMembershipsOrSubscriptionsMutation

object AhMemberUpdateAdapter2 : com.apollographql.apollo3.api.Adapter<UpdateMembershipsOrSubscriptionsMutation.Data> {
    val fieldNames = listOf("ahMemberUpdate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMembershipsOrSubscriptionsMutation.Data {
        var ahMemberUpdate: UpdateMembershipsOrSubscriptionsMutation.AhMemberUpdate? = null

        // Loops while the next matched name is ahMemberUpdate at index 0. A repeated key
        // overwrites the earlier value, and any other result ends the loop.
        while (reader.selectName(fieldNames) == 0) {
            ahMemberUpdate = MutationResultAdapter.obj(false)
                .fromJson(reader, customScalarAdapters)
        }

        // The field is required, so if it never appeared, !! throws a NullPointerException instead
        // of building Data.
        return UpdateMembershipsOrSubscriptionsMutation.Data(ahMemberUpdate = ahMemberUpdate!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMembershipsOrSubscriptionsMutation.Data) {
        writer.name("ahMemberUpdate")
        MutationResultAdapter.obj(false)
            .toJson(writer, customScalarAdapters, value.ahMemberUpdate)
    }
}
