/*
 * Writes a MemberRecipeOriginInput. type is always sent as its rawValue string, while url and
 * hostName appear only when they are Optional.Present. Only name/value pairs are written, so an
 * enclosing object must already be open; fromJson always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.MemberRecipeOriginInput

object EndpointInputAdapter : Adapter<MemberRecipeOriginInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRecipeOriginInput {
      throw Exception("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MemberRecipeOriginInput
    ) {
      writer.name("type")
      // type is written straight through writer.value with its rawValue rather than through an
      // enum adapter, and it is never left out.
      writer.value(value.type.rawValue)
      // An Absent url leaves the key out, while Optional.Present(null) sends "url": null. The same
      // holds for hostName below.
      if (value.url is Optional.Present) {
        writer.name("url")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.url)
      }
      if (value.hostName is Optional.Present) {
        writer.name("hostName")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.hostName)
      }
    }
}
