/*
 * Produces a value chosen by kind, either an available locale that matches or null, or a Compose
 * boolean state.
 */
package app.dates

import java.text.DateFormat
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

// Shared initializer; kind selects which value is produced.
class CancelFailedRetryListener(val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        // Yields null when no available locale's string form matches.
        0 -> DateFormat.getAvailableLocales().firstOrNull { it.toString() == "" }
        else -> mutableStateOf(false, neverEqualPolicy())
    }
}
