/*
 * Thin wrappers over Android Log that append a newline to debug messages and log a fixed
 * parse-failure error.
 */
package app.autoplay

import android.util.Log

object ContentLogger {
    fun logDebug(tag: String, message: String) {
        Log.d(tag, "$message\n")
    }

    fun logParseError() {
        Log.e("ContentLoader", "Data parse failed: No Compatible Content Type Found in JSON . returning onFailure now\n")
    }
}
