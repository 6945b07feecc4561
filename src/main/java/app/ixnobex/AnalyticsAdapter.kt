package app.ixnobex

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader
import app.graphql.runtime.json.JsonWriter

/**
 * Reads the four analytics identifiers; every one is optional and stays null when absent.
 */
object AnalyticsAdapter : Adapter<AnalyticsHolder.AnalyticsConfig> {

    val fieldNames: List<String> = listOf("idmon", "firebase", "batch", "prilanix")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsHolder.AnalyticsConfig {
        var idmon: String? = null
        var firebase: String? = null
        var batch: String? = null
        var prilanix: String? = null
        // Keys may arrive in any order; the first key not in fieldNames stops reading.
        loop@while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> idmon = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firebase = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> batch = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> prilanix = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // No !! here, so an empty object yields a config with all four fields null.
        return AnalyticsHolder.AnalyticsConfig(
            idmon = idmon,
            firebase = firebase,
            batch = batch,
            prilanix = prilanix
        )
    }

    /**
     * Always writes all four names, emitting JSON null for absent values rather than omitting
     * them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyticsHolder.AnalyticsConfig) {
        writer.name("idmon")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.idmon)
        writer.name("firebase")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebase)
        writer.name("batch")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.batch)
        writer.name("prilanix")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.prilanix)
    }

}
