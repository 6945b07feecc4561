/*
 * Reads and writes the single "company" field of a company-details fragment inside a JSON object
 * the caller has already opened. readCompany consumes names until none match and builds
 * CompanyDetails, and putCompany writes the name and nested value.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * This is not an Adapter: it reads and writes the fragment's fields inside the current object.
 */
public object CompanyAdapter2 {
  public val fieldNames: List<String> = listOf("company")

  public fun readCompany(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompanyDetails {
    var company: CompanyDetails.Company? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> company =
            CompanyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "company" never appears, company stays null.
    return CompanyDetails(company)
  }

  public fun putCompany(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CompanyDetails) {
    writer.name("company")
    CompanyAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.company)
  }
}
