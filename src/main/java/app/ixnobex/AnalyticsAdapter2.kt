/*
 * Reads and writes a JSON object with one "analytics" field whose value goes through
 * AnalyticsAdapter; reading wraps it in AnalyticsHolder, and putAnalytics writes only that name
 * and value into an object the caller has already opened.
 */
package app.ixnobex

import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object AnalyticsAdapter2 {
  val FIELD_NAMES = listOf("analytics")

  @JvmStatic
  fun readAnalytics(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      AnalyticsHolder {
    var analytics: AnalyticsHolder.AnalyticsConfig? = null
    while (true) {
      // Any index other than 0 ends the loop, and the !! then throws if "analytics" never
      // appeared.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> analytics = AnalyticsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> return AnalyticsHolder(analytics!!)
      }
    }
  }

  /**
   * Writes the "analytics" object the way readAnalytics reads it, through AnalyticsAdapter.
   */
  @JvmStatic
  fun putAnalytics(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
      value: AnalyticsHolder) {
    writer.name("analytics")
    AnalyticsAdapter.obj(false).toJson(writer, customScalarAdapters, value.analytics)
  }
}
