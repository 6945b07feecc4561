package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.UpdateMembershipsOrSubscriptionsMutation

/**
 * Adapter for the single "ahMemberUpdate" field, which is required.
 */
object AhMemberUpdateAdapter2 : b_2<UpdateMembershipsOrSubscriptionsMutation.UpdateMembershipsData> {
    val fieldNames = listOf("ahMemberUpdate")

    override fun a(reader: f_2, customScalarAdapters: p_2): UpdateMembershipsOrSubscriptionsMutation.UpdateMembershipsData {
        var ahMemberUpdate: UpdateMembershipsOrSubscriptionsMutation.AhMemberUpdate? = null

        // This single-field form keeps reading only while the result is 0. If the field repeats,
        // the last value read wins.
        while (reader.y4(fieldNames) == 0) {
            ahMemberUpdate = d_2.c(MutationResultAdapter, false)
                .a(reader, customScalarAdapters)
        }

        // If the field was never read, `!!` throws NullPointerException, so an absent result fails
        // instead of yielding empty data.
        return UpdateMembershipsOrSubscriptionsMutation.UpdateMembershipsData(ahMemberUpdate = ahMemberUpdate!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: UpdateMembershipsOrSubscriptionsMutation.UpdateMembershipsData) {
        writer.J1("ahMemberUpdate")
        d_2.c(MutationResultAdapter, false)
            .b(writer, customScalarAdapters, value.ahMemberUpdate)
    }
}
