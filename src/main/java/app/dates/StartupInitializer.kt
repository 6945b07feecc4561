package app.dates

import android.os.Handler
import android.os.Looper
import java.text.DateFormat

// Shared initializer; kind selects which value is produced.
class StartupInitializer(val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> DateFormat.getAvailableLocales().firstOrNull { it.toString() == "" }
        1 -> Handler(Looper.getMainLooper())
        else -> Unit
    }
}
