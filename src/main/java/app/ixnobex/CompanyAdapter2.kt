package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * This is not an Adapter3: it only reads, and it offers no toJson.
 */
public object CompanyAdapter2 {
  public val fieldNames: List<String> = listOf("company")

  public fun readCompany(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompanyDetails {
    var company: CompanyDetails.Company? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // A null or missing "company" gives a CompanyDetails whose company is null.
        0 -> company =
            CompanyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CompanyDetails(company)
  }
}
