/*
 * Converts an availability JSON object to SearchProductFragment.Availability and back. It reads
 * the label as a nullable string and hands the nested online object to StatusAdapter2.
 */
package app.catalog

import app.catalog.SearchProductFragment.Availability
import app.catalog.SearchProductFragment.Online
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AvailabilityAdapter3 : Adapter<Availability> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Availability {
		var availabilityLabel: String? = null
		var online: Online? = null

		while (true) {
			// selectName gives the key's position in RESPONSE_NAMES, so reordering that list would
			// send values to the wrong field; a repeated key overwrites the earlier value.
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> availabilityLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> online = StatusAdapter2.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// If no online key was read, online is still null here and the !! throws
		// NullPointerException.
		return Availability(
			availabilityLabel = availabilityLabel,
			online = online!!
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Availability) {
		writer.name("availabilityLabel")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.availabilityLabel)
		writer.name("online")
		StatusAdapter2.obj().toJson(writer, customScalarAdapters, value.online)
	}

	val RESPONSE_NAMES = listOf("availabilityLabel", "online")
}
