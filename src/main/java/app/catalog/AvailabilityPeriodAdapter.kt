/*
 * Reads and writes the dated window attached to a discount as SearchProduct.AvailabilityPeriod.
 * DiscountAdapter2 reaches it through obj(false).nullable(), so the whole object may be null while
 * its two dates may not.
 */
package app.catalog

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

object AvailabilityPeriodAdapter : com.apollographql.apollo3.api.Adapter<SearchProduct.AvailabilityPeriod> {
    val RESPONSE_NAMES = listOf("description", "endDate", "startDate")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): SearchProduct.AvailabilityPeriod {
        var description: String? = null
        var endDate: String? = null
        var startDate: String? = null

        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // endDate and startDate go through the non-null StringAdapter, so a JSON null in
                // either fails while reading, before construction.
                1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either date key is absent, its variable stays null and the !! throws. Every instance
        // therefore carries both dates, and only description may be missing.
        return SearchProduct.AvailabilityPeriod(description, endDate!!, startDate!!)
    }

    /**
     * Keys are written in the fixed order description, endDate, startDate, whatever order they
     * were read in; the caller supplies the enclosing object.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: SearchProduct.AvailabilityPeriod) {
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("endDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
        writer.name("startDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    }
}
