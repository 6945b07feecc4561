/*
 * Decodes a configuration holding a list of fulfilment methods and encodes it back. The outer
 * adapter reads the single renbenorMethods array and hands each element to the private
 * RenbenorMethodAdapter, which reads seven fields per method. Five of those fields are required
 * and two may be null, and the same split applies when writing. Each adapter has its own
 * RESPONSE_NAMES, matched only against the when branches in its own fromJson.
 */
package app.graphql.adapters

import app.graphql3.FetchRenbenorMethodsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads the delivery grid's configuration: its fulfilment methods, in the fields and order
 * FetchRenbenorMethodsQuery's document selects them.
 */
object RenbenorMethodsAdapter : Adapter<FetchRenbenorMethodsQuery.Configuration> {
    /**
     * Index 0 is renbenorMethods, and any other selectName result ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("renbenorMethods")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchRenbenorMethodsQuery.Configuration {
        var renbenorMethods: List<FetchRenbenorMethodsQuery.RenbenorMethod>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() reads each array element as a JSON object, and list() collects them in
                // array order.
                0 -> renbenorMethods = RenbenorMethodAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // renbenorMethods is required: a configuration without it throws NullPointerException at
        // !!.
        return FetchRenbenorMethodsQuery.Configuration(renbenorMethods = renbenorMethods!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRenbenorMethodsQuery.Configuration) {
        writer.name("renbenorMethods")
        RenbenorMethodAdapter.obj().list().toJson(writer, customScalarAdapters, value.renbenorMethods)
    }

    /**
     * This adapter is private, so it is reached only through the obj().list() chains in this file.
     */
    private object RenbenorMethodAdapter : Adapter<FetchRenbenorMethodsQuery.RenbenorMethod> {
        /**
         * Positions 0 to 6 match the when branches in fromJson, and positions 5 and 6 are the two
         * fields that may be null.
         */
        private val RESPONSE_NAMES: List<String> = listOf(
            "text", "title", "icon", "isVisible", "type", "sustainableSlotsTitle", "sustainableSlotsDescription"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchRenbenorMethodsQuery.RenbenorMethod {
            var text: String? = null
            var title: String? = null
            var icon: String? = null
            var isVisible: Boolean? = null
            var type: String? = null
            var sustainableSlotsTitle: String? = null
            var sustainableSlotsDescription: String? = null
            while (true) {
                // For a method object with only text, title, icon, isVisible and type, branches 0
                // to 4 fill those fields and the two sustainableSlots values stay null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> icon = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Only these two fields use NullableStringAdapter; the other five go through
                    // non-nullable adapters.
                    5 -> sustainableSlotsTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> sustainableSlotsDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // text, title, icon, isVisible and type must all have been seen, or the !! on the
            // missing one throws NullPointerException. The two sustainableSlots fields pass
            // through as read.
            return FetchRenbenorMethodsQuery.RenbenorMethod(
                text = text!!,
                title = title!!,
                icon = icon!!,
                isVisible = isVisible!!,
                type = type!!,
                sustainableSlotsTitle = sustainableSlotsTitle,
                sustainableSlotsDescription = sustainableSlotsDescription,
            )
        }

        /**
         * All seven fields are written in RESPONSE_NAMES order, including the nullable ones, so a
         * null sustainableSlots field is written as a JSON null rather than left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRenbenorMethodsQuery.RenbenorMethod) {
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("icon")
            StringAdapter.toJson(writer, customScalarAdapters, value.icon)
            writer.name("isVisible")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("sustainableSlotsTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sustainableSlotsTitle)
            writer.name("sustainableSlotsDescription")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sustainableSlotsDescription)
        }
    }
}
