/*
 * Converts the validation result of the GartaTec request query, which has a required Boolean
 * "valid" and an optional invalidReason typed as StampShareErrorReason. fromJson fills the two
 * fields by FIELD_NAMES index, and toJson writes them back in that order. The enclosing braces are
 * handled by the caller.
 */
package app.graphql.adapters

import app.adapters.BusinessActivityTypeAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.graphql3.GartaTecRequestValidateQuery.GartaTecRequestValidate
import app.model4.StampShareErrorReason

public object ValidityResultAdapter : Adapter<GartaTecRequestValidate> {
  public val FIELD_NAMES: List<String> = listOf(
      "invalidReason",
      "valid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GartaTecRequestValidate {
    var invalidReason: StampShareErrorReason? = null
    var valid: Boolean? = null

    loop@while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable() turns a JSON null into null; any other value goes to
        // BusinessActivityTypeAdapter, which supplies the StampShareErrorReason.
        0 -> invalidReason = BusinessActivityTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        1 -> valid = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // invalidReason may stay null, but a missing "valid" key makes the !! throw
    // NullPointerException.
    return GartaTecRequestValidate(
      invalidReason = invalidReason,
      valid = valid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GartaTecRequestValidate) {
    writer.name("invalidReason")
    BusinessActivityTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.invalidReason)
    writer.name("valid")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.valid)
  }
}
