/*
 * Converts AnalyticsHolder.AnalyticsConfig to and from GraphQL JSON through Apollo's Adapter
 * interface, reading and writing four nullable string fields. fromJson collects whichever of the
 * fields appear, in any order, and then builds the config. toJson writes the same four names back
 * in a fixed order. Neither method opens or closes the JSON object, so the caller or an obj()
 * wrapper must do that.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object AnalyticsAdapter : Adapter<AnalyticsHolder.AnalyticsConfig> {

    /**
     * Order matters here: selectName returns an index into this list, and the when branches in
     * fromJson map that index to a field.
     */
    val fieldNames: List<String> = listOf("idmon", "firebase", "batch", "prilanix")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsHolder.AnalyticsConfig {
        var idmon: String? = null
        var firebase: String? = null
        var batch: String? = null
        var prilanix: String? = null
        // selectName skips names not in the list and returns -1 once the object has no more names,
        // which ends the loop. Any field absent from the JSON stays null.
        loop@while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> idmon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firebase = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> batch = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> prilanix = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return AnalyticsHolder.AnalyticsConfig(
            idmon = idmon,
            firebase = firebase,
            batch = batch,
            prilanix = prilanix
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyticsHolder.AnalyticsConfig) {
        writer.name("idmon")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.idmon)
        writer.name("firebase")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebase)
        writer.name("batch")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.batch)
        writer.name("prilanix")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.prilanix)
    }

}
