package app.graphql.adapters

import app.adapters.StampShareErrorReasonAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.booleanAdapter
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql.runtime.nullable
import app.graphql3.GartaTecRequestValidateQuery.GartaTecRequestValidate
import app.model4.StampShareErrorReason

/**
 * Maps the validation result, where valid is required and invalidReason may be null.
 */
public object ValidityResultAdapter : Adapter3<GartaTecRequestValidate> {
  public val FIELD_NAMES: List<String> = listOf(
      "invalidReason",
      "valid"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): GartaTecRequestValidate {
    var invalidReason: StampShareErrorReason? = null
    var valid: Boolean? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> invalidReason = StampShareErrorReasonAdapter.nullable().fromJson(reader, customScalarAdapters)
        1 -> valid = booleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing "valid" key throws at valid!!, while a missing "invalidReason" simply leaves it
    // null.
    return GartaTecRequestValidate(
      invalidReason = invalidReason,
      valid = valid!!
    )
  }

  /**
   * Only the field names are written here; this adapter never calls beginObject or endObject
   * itself.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GartaTecRequestValidate) {
    writer.name("invalidReason")
    StampShareErrorReasonAdapter.nullable().toJson(writer, customScalarAdapters, value.invalidReason)
    writer.name("valid")
    booleanAdapter.toJson(writer, customScalarAdapters, value.valid)
  }
}
