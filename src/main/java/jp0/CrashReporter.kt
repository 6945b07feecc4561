package jp0

import android.util.Log

/** Reports a fault that the app survives (written to the log under its tag). */
object CrashReporter {
    fun log(throwable: Throwable) {
        Log.e("CrashReporter", throwable.message, throwable)
    }
}
