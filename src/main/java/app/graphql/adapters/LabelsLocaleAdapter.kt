package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.CmsResourceBundleQuery.ContentResourceBundle
import app.graphql3.CmsResourceBundleQuery.KeyValue4

internal object LabelsLocaleAdapter : b_2<ContentResourceBundle> {
   private val FIELD_NAMES: List<String> = listOf(
      "labels",
      "locale"
   )

   override fun a(reader: f_2, customScalarAdapters: p_2): ContentResourceBundle {
      var _labels: List<KeyValue4>? = null
      var _locale: String? = null
      while (true) {
         when (reader.y4(FIELD_NAMES)) {
            // Each label element goes through KeyValueAdapter4. An empty list is accepted.
            0 -> _labels = d_2.a(d_2.c(KeyValueAdapter4, false)).a(reader, customScalarAdapters)
            1 -> _locale = d_2.a.a(reader, customScalarAdapters)
            else -> break
         }
      }
      // The constructor takes locale before labels, the reverse of the field order. Both are
      // required.
      return ContentResourceBundle(
        _locale!!,
         _labels!!
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: ContentResourceBundle,
   ) {
      writer.J1("labels")
      d_2.a(d_2.c(KeyValueAdapter4, false)).b(writer, customScalarAdapters, value.labels)

      writer.J1("locale")
      d_2.a.b(writer, customScalarAdapters, value.locale)
   }
}
