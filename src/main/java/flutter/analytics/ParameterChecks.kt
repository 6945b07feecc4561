/*
 * Throws MissingParameter carrying the given name when a value is null, and otherwise returns
 * normally.
 */
package flutter.analytics

import nl.ah.ah_analytics.AHAnalyticsException

object ParameterChecks {
    @JvmStatic
    fun requireParameter(value: Any?, parameterName: String) {
        if (value == null) throw AHAnalyticsException.MissingParameter(parameterName)
    }

}
