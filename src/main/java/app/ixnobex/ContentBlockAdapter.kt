/*
 * Maps a ZalbeBexForm between JSON and the Kotlin model. fromJson collects the id and data fields
 * in any order until selectName reports no further match. toJson writes both names every time,
 * emitting null where a value is absent.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * RESPONSE ADAPTER: made for each specific operation
 * Formats the json into kotlin object model
 */
object ContentBlockAdapter: Adapter<ZalbeBexForm> {
    private val RESPONSE_NAMES = listOf(
        "id",
        "data"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ZalbeBexForm {
        var formId: String? = null
        var data: ZalbeBexForm.Data? = null

        while(true) {
            // Both fields are optional, so a response that lacks either leaves it null instead of
            // failing.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> formId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The data object goes through FormAdapter wrapped with obj(false), meaning no
                // buffering, and with nullable, so a JSON null yields a null Data.
                1 -> data = FormAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ZalbeBexForm(
            id = formId,
            data = data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ZalbeBexForm
    ) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("data")
        FormAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.data)
    }

}
