/*
 * Checks runtime permissions and, when needed, asks for them, reporting a single granted flag to a
 * Callback. request reports true at once when every permission is held. Otherwise it registers a
 * receiver and launches PermissionActivity, whose broadcast triggers a recheck. After a denial
 * askAgain becomes false, and later requests report false without showing the dialog.
 */
package com.philips.codedlightcommon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Handler
import androidx.core.content.ContextCompat
import java.util.Arrays

class PermissionRequest(
        private var context: Context,
        private var permissions: Array<String>,
        private var callback: Callback) {

    private var handler: Handler? = null
    private var askAgain = true
    private val receiver = PermissionResultReceiver()

    constructor(context: Context, permission: String, callback: Callback) : this(context, arrayOf(permission), callback)

    interface Callback {
        /**
         * @param granted True when the permission has been granted.
         */
        fun onPermissionResult(granted: Boolean)
    }

    private fun notifyPermissionResult(result: Boolean) {
        handler?.post {
            callback.onPermissionResult(result)
        }
    }

    fun permissionsGranted(): Boolean {
        var result = true
        for (permission in permissions) {
            result = result and (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
        }

        return result
    }

    fun request() {
        // Handler() binds to the calling thread's looper, so request must run on a looper thread;
        // Camera calls it from its permission thread.
        handler = Handler() // Callbacks are posted to the thread that calls request().
        if (permissionsGranted()) {
            notifyPermissionResult(true)
        } else if (askAgain) {
            context.registerReceiver(receiver, IntentFilter(PermissionActivity.PERMISSION_RESULT))
            context.startActivity(PermissionActivity.newIntent(context, permissions))
        } else {
            notifyPermissionResult(false)
        }
    }

    inner class PermissionResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            context.unregisterReceiver(receiver)
            // The receiver is unregistered on the first broadcast, whether or not the permission
            // array matches.
            if (Arrays.equals(intent.getStringArrayExtra(PermissionActivity.EXTRA_PERMISSIONS), permissions)) {
                askAgain = permissionsGranted()
                notifyPermissionResult(askAgain)
            }
        }
    }
}
