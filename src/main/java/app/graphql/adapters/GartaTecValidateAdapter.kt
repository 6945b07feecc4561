/*
 * Both directions go through ValidityResultAdapter.obj(false). That wrapper reads and writes the
 * nested object's braces, while this adapter handles only the outer member name.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.GartaTecRequestValidateQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads the top-level data object holding one required "gartaTecRequestValidate" field, parsed
 * by ValidityResultAdapter.
 */
object GartaTecValidateAdapter : Adapter<GartaTecRequestValidateQuery.Data> {
  val FIELD_NAMES: List<String> = listOf("gartaTecRequestValidate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GartaTecRequestValidateQuery.Data {
    var gartaTecRequestValidate:
        GartaTecRequestValidateQuery.GartaTecRequestValidate? = null

    // Any selectName result other than 0 ends the loop. A member that appears twice keeps its
    // later value, since each hit simply reassigns the variable.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> gartaTecRequestValidate = ValidityResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing gartaTecRequestValidate makes the !! throw, which fails the whole data parse.
    return GartaTecRequestValidateQuery.Data(
      gartaTecRequestValidate = gartaTecRequestValidate!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GartaTecRequestValidateQuery.Data
  ) {
    writer.name("gartaTecRequestValidate")
    ValidityResultAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.gartaTecRequestValidate)
  }
}
