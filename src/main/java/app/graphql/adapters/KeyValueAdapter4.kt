package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.CmsResourceBundleQuery

/**
 * The JSON key "value" is stored in the property editableValue.
 */
object KeyValueAdapter4 : Adapter3<CmsResourceBundleQuery.ContentLabel> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): CmsResourceBundleQuery.ContentLabel {
        var key: String? = null
        var editableValue: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> key = Adapters.anyAdapter.fromJson(reader, customScalarAdapters)
                // Index 1 is "value" in RESPONSE_NAMES and fills editableValue.
                1 -> editableValue = Adapters.anyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both key and value must be present, or `!!` throws.
        return CmsResourceBundleQuery.ContentLabel(key!!, editableValue!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CmsResourceBundleQuery.ContentLabel) {
        writer.name("key")
        Adapters.anyAdapter.toJson(writer, customScalarAdapters, value.key)
        // The property is written back under the JSON name "value", matching what fromJson reads.
        writer.name("value")
        Adapters.anyAdapter.toJson(writer, customScalarAdapters, value.editableValue)
    }

    val RESPONSE_NAMES: List<String> = listOf("key", "value")
}
