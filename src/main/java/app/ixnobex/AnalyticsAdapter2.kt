package app.ixnobex

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object AnalyticsAdapter2 : G6.b_2<AnalyticsHolder> {
  val FIELD_NAMES = listOf("analytics")

  @JvmStatic
  fun readAnalytics(reader: K6.f_2, customScalarAdapters: G6.p_2):
      AnalyticsHolder {
    // The key "analytics" must be present and non-null, or building the holder throws.
    var analytics: AnalyticsConfig? = null
    while (true) {
      when (reader.y4(FIELD_NAMES)) {
        // The false flag leaves the object adapter unbuffered.
        0 -> analytics = G6.d_2.c(AnalyticsAdapter,
            false).a(reader, customScalarAdapters)
        else -> return AnalyticsHolder(analytics!!)
      }
    }
  }
}
