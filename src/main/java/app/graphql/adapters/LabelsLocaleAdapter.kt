/*
 * Reads and writes a content resource bundle made of a list of label objects and a locale string.
 * KeyValueAdapter4 handles each label element, so this adapter only loops over the two top-level
 * keys. fromJson fails unless both keys are present.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CmsResourceBundleQuery.ContentResourceBundle
import app.graphql3.CmsResourceBundleQuery.Label as KeyValue4

internal object LabelsLocaleAdapter : Adapter<ContentResourceBundle> {
   private val FIELD_NAMES: List<String> = listOf(
      "labels",
      "locale"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentResourceBundle {
      var _labels: List<KeyValue4>? = null
      var _locale: String? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            // list() walks the JSON array, and obj(false) consumes each element's braces around
            // KeyValueAdapter4 without buffering. An empty array yields an empty list, which still
            // passes the required check.
            0 -> _labels = KeyValueAdapter4.obj(false).list().fromJson(reader, customScalarAdapters)
            1 -> _locale = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // Both are required.
      return ContentResourceBundle(
        _labels!!,
        _locale!!
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ContentResourceBundle,
   ) {
      writer.name("labels")
      // Uses the same obj(false).list() chain as fromJson, so each label is written as its own
      // object inside a JSON array.
      KeyValueAdapter4.obj(false).list().toJson(writer, customScalarAdapters, value.labels)

      writer.name("locale")
      StringAdapter.toJson(writer, customScalarAdapters, value.locale)
   }
}
