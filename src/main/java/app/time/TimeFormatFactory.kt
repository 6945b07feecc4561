/*
 * Each call creates a new SimpleDateFormat for 24-hour time with milliseconds, using Locale.ROOT.
 */
package app.time

import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormatFactory : () -> SimpleDateFormat {
    override fun invoke() = SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT)
}
