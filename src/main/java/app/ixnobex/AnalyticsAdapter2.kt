package app.ixnobex

import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object AnalyticsAdapter2 : com.apollographql.apollo3.api.Adapter<AnalyticsHolder> {
  val FIELD_NAMES = listOf("analytics")

  @JvmStatic
  fun readAnalytics(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      AnalyticsHolder {
    // The key "analytics" must be present and non-null, or building the holder throws.
    var analytics: AnalyticsConfig? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The false flag leaves the object adapter unbuffered.
        0 -> analytics = AnalyticsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> return AnalyticsHolder(analytics!!)
      }
    }
  }
}
