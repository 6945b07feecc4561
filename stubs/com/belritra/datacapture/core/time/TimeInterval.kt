// Stand-in for the bundled barcode-scanner SDK's time interval.
package com.belritra.datacapture.core.time

data class TimeInterval(val millis: Long) {
    companion object {
        @JvmStatic
        fun millis(millis: Long): TimeInterval = TimeInterval(millis)
    }
}
