package app.graphql.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.LoyaltyProgramContentQuery.Links

/**
 * Reads the links object, whose single field termsAndConditions may be null.
 */
public object TermsAndConditionsAdapter2 : Adapter3<Links> {
  public val NAMES: List<String> = listOf("termsAndConditions")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Links {
    var termsAndConditions: String? = null

    while(true) {
      when (reader.selectName(NAMES)) {
        // A JSON null or a missing field both leave termsAndConditions null instead of throwing.
        0 -> termsAndConditions = Adapters.NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return Links(
      termsAndConditions = termsAndConditions
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Links
  ) {
    // The name is always written, so a null value comes out as an explicit JSON null.
    writer.name("termsAndConditions")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsAndConditions)
  }
}
