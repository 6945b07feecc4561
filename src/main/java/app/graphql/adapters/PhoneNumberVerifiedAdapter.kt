package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.CheckIsPhoneVerifiedQuery.Member2

public object PhoneNumberVerifiedAdapter : Adapter<Member2> {
  /**
   * The single key maps to index 0 in fromJson.
   */
  public val responseNames: List<String> = listOf(
    "isPhoneNumberVerified",
  )

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Member2 {
    var _isPhoneNumberVerified: Boolean? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _isPhoneNumberVerified = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing flag throws through !!; there is no default of false.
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
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isPhoneNumberVerified)
  }
}
