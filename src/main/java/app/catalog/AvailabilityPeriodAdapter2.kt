/*
 * Reads and writes Availability1, a period with a nullable description and required endDate and
 * startDate strings. The dates are kept as plain text, with no date parsing.
 */
package app.catalog

import app.catalog.SearchProductFragment.Availability1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AvailabilityPeriodAdapter2 : Adapter<Availability1> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Availability1 {
		var description: String? = null
		var endDate: String? = null
		var startDate: String? = null

		while (true) {
			// Indexes 0, 1 and 2 follow the order of RESPONSE_NAMES; any other result ends the
			// loop.
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
				2 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// endDate and startDate must both have appeared, or the !! throws NullPointerException;
		// description may be missing or null.
		return Availability1(
			description = description,
			endDate = endDate!!,
			startDate = startDate!!
		)
	}

	/**
	 * Only names and values are written here; DiscountAdapter3 reaches this adapter through obj(),
	 * which opens and closes the surrounding object.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Availability1) {
		writer.name("description")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
		writer.name("endDate")
		StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
		writer.name("startDate")
		StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
	}

	val RESPONSE_NAMES = listOf("description", "endDate", "startDate")
}
