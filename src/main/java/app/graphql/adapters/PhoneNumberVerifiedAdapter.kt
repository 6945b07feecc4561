/*
 * Reads and writes the member object of CheckIsPhoneVerifiedQuery, which consists of one required
 * boolean saying whether the phone number is verified.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CheckIsPhoneVerifiedQuery.Member as Member2
import com.apollographql.apollo3.api.BooleanAdapter

public object PhoneNumberVerifiedAdapter : Adapter<Member2> {
  public val responseNames: List<String> = listOf(
    "isPhoneNumberVerified",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Member2 {
    var _isPhoneNumberVerified: Boolean? = null

    // With a single listed name, selectName returns 0 for it, and the else branch ends the loop
    // once no listed name remains.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _isPhoneNumberVerified = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing flag throws at the !!, so a default of false is never assumed.
    return Member2(
      isPhoneNumberVerified = _isPhoneNumberVerified!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Member2,
  ) {
    writer.name("isPhoneNumberVerified")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isPhoneNumberVerified)
  }
}
