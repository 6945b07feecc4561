/*
 * Typed string wrapper for slot keys.
 */
package app.slot

import app.errors.MarkerAnnotation
import java.time.LocalDateTime

@JvmInline
@MarkerAnnotation
value class SlotId(val id: String) {
    companion object {
        /**
         * Builds the key as start_end_shiftCode, both times formatted yyyyMMddHHmmss, so equal
         * inputs always give equal ids.
         */
        fun createId(
            startTime: LocalDateTime,
            endTime: LocalDateTime,
            shiftCode: String,
        ): SlotId =
            SlotId("${dateTimeFormatter.format(startTime)}_${dateTimeFormatter.format(endTime)}_$shiftCode")
    }
}
