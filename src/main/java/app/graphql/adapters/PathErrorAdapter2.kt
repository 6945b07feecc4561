package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.UpdateMembershipsOrSubscriptionsMutation

object PathErrorAdapter2 : b_2<UpdateMembershipsOrSubscriptionsMutation.MemberValidationError> {
  /**
   * Index 0 is path and 1 is error, matching the when branches.
   */
  val fieldNames: List<String> = listOf("path", "error")
  override fun a(reader: f_2, customScalarAdapters: p_2): UpdateMembershipsOrSubscriptionsMutation.MemberValidationError {
    var path: String? = null
    var error: String? = null

    while (true) {
      when(reader.y4(fieldNames)) {
        0 -> path = d_2.a.a(reader, customScalarAdapters)
        1 -> error = d_2.a.a(reader, customScalarAdapters)

        else -> break
      }
    }

    // Both path and error must be present in every validation error, otherwise !! throws.
    return UpdateMembershipsOrSubscriptionsMutation.MemberValidationError(
      path = path!!,
      error = error!!
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: UpdateMembershipsOrSubscriptionsMutation.MemberValidationError) {
    writer.J1("path")
    d_2.a.b(writer, customScalarAdapters, value.path)
    writer.J1("error")
    d_2.a.b(writer, customScalarAdapters, value.error)
  }
}
