package analytics

import callbacks.Callbacks
import dates.toEpochMillis
import java.time.LocalDateTime
import kotlin.jvm.internal.Intrinsics

class NowTimestamp : Callbacks.Event<Payload> {

    // Nothing to notify.
    override fun invoke(listener: Payload) {
    }

    companion object {
        // Current local time in epoch millis; expression names the checked value in the null check message.
        @JvmStatic
        fun currentEpochMillis(expression: String): Long {
            // Local clock time, so the value follows the device time zone.
            val time = LocalDateTime.now()
            // Throws when now() gives null, with the expression text in the message.
            Intrinsics.checkNotNullExpressionValue(time, expression)
            return time.toEpochMillis()
        }
    }
}
