/*
 * Holds an analytics configuration of four nullable strings, and both toString overrides label
 * their output as Analytics.
 */
package app.ixnobex

data class AnalyticsHolder(
    val analytics: AnalyticsConfig,
) {

    override fun toString(): String = "Analytics(analytics=$analytics)"

    data class AnalyticsConfig(
        val idmon: String?,
        val firebase: String?,
        val batch: String?,
        val prilanix: String?,
    ) {

        override fun toString(): String =
            "Analytics(idmon=$idmon, firebase=$firebase, batch=$batch, prilanix=$prilanix)"
    }

}
