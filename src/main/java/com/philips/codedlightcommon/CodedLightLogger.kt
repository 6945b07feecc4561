package com.philips.codedlightcommon

import android.util.Log

/**
 * Writes info messages to android.util.Log when the configured [logLevel] allows it.
 */
open class CodedLightLogger {
    enum class LogLevel(val value: Int) {
        INFO(1),
        OFF(2);

        companion object {
            fun fromValue(value: Int) = LogLevel.values().firstOrNull { it.value == value }
                    ?: throw IllegalArgumentException("No CameraPosition matches the given integer value.")
        }
    }

    /**
     * logLevel is one process-wide setting shared by all callers, and it starts as OFF.
     */
    companion object {
        /**
         * The current logging level; the available logging levels and corresponding values are
         * 1: INFO and 2: OFF.
         */
        @JvmStatic
        var logLevel: LogLevel = LogLevel.OFF

        /**
         * @param tag  used to identify the source of a log message.  It usually identifies
         * the class or activity where the log call occurs.
         * @param format A format string as in java.lang.String.format(String, Object...).
         * @param args The arguments for the format string.
         */
        @JvmStatic
        fun infoPub(tag: String, format: String, vararg args: Any?) {
            // A lower value is more verbose: INFO (1) passes and OFF (2) suppresses everything.
            if (logLevel.value <= LogLevel.INFO.value) {
                // Formatting runs only when logging is on, so disabled calls skip String.format
                // and never hit its format errors.
                val message = String.format(format, *args)
                Log.i(tag, message)
            }
        }
    }
}
