package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.GartaTecRequestValidateQuery
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter

/**
 * Reads the top-level data object holding one required "gartaTecRequestValidate" field, parsed
 * by ValidityResultAdapter.
 */
object GartaTecValidateAdapter : Adapter3<GartaTecRequestValidateQuery.GartaTecRequestValidateData> {
  val FIELD_NAMES: List<String> = listOf("gartaTecRequestValidate")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      GartaTecRequestValidateQuery.GartaTecRequestValidateData {
    var gartaTecRequestValidate:
        GartaTecRequestValidateQuery.GartaTecRequestValidate? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A repeated key replaces the earlier parsed result.
        0 -> gartaTecRequestValidate = Adapters.obj(ValidityResultAdapter,
                false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appeared, the !! throws, so a response lacking it is rejected rather than
    // returned empty.
    return GartaTecRequestValidateQuery.GartaTecRequestValidateData(
      gartaTecRequestValidate = gartaTecRequestValidate!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GartaTecRequestValidateQuery.GartaTecRequestValidateData
  ) {
    writer.name("gartaTecRequestValidate")
    Adapters.obj(ValidityResultAdapter, false).toJson(writer, customScalarAdapters,
        value.gartaTecRequestValidate)
  }
}
