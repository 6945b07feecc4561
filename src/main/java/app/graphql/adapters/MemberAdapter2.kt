/*
 * Reads and writes the Data of the phone verification query, whose one field, member, is an object
 * parsed by PhoneNumberVerifiedAdapter under nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.CheckIsPhoneVerifiedQuery.Data
import app.graphql3.CheckIsPhoneVerifiedQuery.Member as Member2

object MemberAdapter2 : com.apollographql.apollo3.api.Adapter<Data> {
  val RESPONSE_FIELDS = listOf("member")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Data {
    var member: Member2? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> member = PhoneNumberVerifiedAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // member is passed without !!, so a null or absent member produces Data(member = null) rather
    // than an exception.
    return Data(
        member = member
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: Data
  ) {
    writer.name("member")
    PhoneNumberVerifiedAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.member)
  }
}
