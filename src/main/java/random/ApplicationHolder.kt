/*
 * Holds the shared Application instance; assign it before any reader uses it.
 */
package random

import android.annotation.SuppressLint
import android.app.Application

object ApplicationHolder {

    @SuppressLint("StaticFieldLeak")
    @Volatile
    lateinit var application: Application
}
