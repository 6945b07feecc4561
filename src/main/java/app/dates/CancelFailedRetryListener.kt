package app.dates

import java.text.DateFormat
import state.NeverEqualPolicy
import state.StateFactory

// Shared initializer; kind selects which value is produced.
class CancelFailedRetryListener(val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> DateFormat.getAvailableLocales().firstOrNull { it.toString() == "" }
        else -> StateFactory.createState(false, NeverEqualPolicy)
    }
}
