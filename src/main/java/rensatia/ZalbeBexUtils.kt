/*
 * Helpers for flex page theming and error reporting. One finds a configuration by theme, falling
 * back to the default theme. The other turns a throwable into a fixed-size list of details.
 */
package rensatia

import android.util.Log
import pageentry.PageEntryConfigurationModel
import draraVex.CrashlyticsException

object ZalbeBexUtils {

    private const val DEFAULT_CONFIGURATION_THEME = "ah"

    fun findMatchingItem(
        theme: String,
        configurationModels: List<PageEntryConfigurationModel>
    ): PageEntryConfigurationModel? {
        // Returns the first exact theme match; if there is none, the first default-theme entry, or
        // null when the list has neither.
        return configurationModels.find { it.theme == theme }
            // No entry for this theme: fall back to the default theme's configuration
            ?: configurationModels.find { it.theme == DEFAULT_CONFIGURATION_THEME }
    }

    /**
     * Both branches return three entries. A CrashlyticsException yields three nulls; any other
     * throwable yields its simple class name, its string form, and its cause together with its
     * stack trace.
     */
    fun toErrorDetails(throwable: Throwable): List<String?> = when (throwable) {
        is CrashlyticsException -> listOf(null, null, null)
        else -> listOf(
            throwable::class.java.simpleName,
            throwable.toString(),
            "Cause: ${throwable.cause}, Stacktrace: ${Log.getStackTraceString(throwable)}"
        )
    }
}
