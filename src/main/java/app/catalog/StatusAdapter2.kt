/*
 * Converts between SearchProductFragment.Online and a JSON object with one "status" string. The
 * string is mapped to ProductAvailabilityStatus by comparing raw values. For example, an
 * unrecognised status string becomes UNKNOWN__.
 */
package app.catalog

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.ProductAvailabilityStatus

object StatusAdapter2 : Adapter<SearchProductFragment.Online> {
    val KEYS: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProductFragment.Online {
        var status: ProductAvailabilityStatus? = null
        while (reader.selectName(KEYS) == 0) {
            // Throws if "status" is present but JSON null.
            val s = reader.nextString()!!
            val values = ProductAvailabilityStatus.values()
            status = null
            for (v in values) {
                if (v.rawValue == s) {
                    status = v
                    break
                }
            }
            // Raw values without a matching constant fall back to UNKNOWN__
            if (status == null) {
                status = ProductAvailabilityStatus.UNKNOWN__
            }
        }
        // Throws if the object had no "status" field at all.
        return SearchProductFragment.Online(status!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProductFragment.Online) {
        val online = value as SearchProductFragment.Online
        writer.name("status")
        // Writes the rawValue, so a status read from a known string round-trips to the same
        // string.
        writer.value(online.status.rawValue)
    }
}
