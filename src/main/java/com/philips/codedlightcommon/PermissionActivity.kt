/*
 * Shows the system permission dialog for the permissions passed in its intent, broadcasts
 * PERMISSION_RESULT carrying the same permission array and then finishes. PermissionRequest
 * launches it and matches that array against its own.
 */
package com.philips.codedlightcommon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat

internal class PermissionActivity : Activity() {
    companion object {
        const val EXTRA_PERMISSIONS = "EXTRA_PERMISSIONS"
        const val PERMISSION_RESULT = "com.philips.android.PERMISSION_RESULT"
        private const val PERMISSIONS_REQUEST_CODE = 37

        @JvmStatic
        fun newIntent(context: Context, permissions: Array<String>): Intent {
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(EXTRA_PERMISSIONS, permissions)
            // Needed because the activity is started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringArrayExtra(EXTRA_PERMISSIONS)?.let {
            ActivityCompat.requestPermissions(this, it, PERMISSIONS_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != PERMISSIONS_REQUEST_CODE) return

        val broadcastIntent = Intent(PERMISSION_RESULT)
        // The grant results are not sent; the receiver rechecks with checkSelfPermission instead.
        broadcastIntent.putExtra(EXTRA_PERMISSIONS, intent.getStringArrayExtra(EXTRA_PERMISSIONS))
        sendBroadcast(broadcastIntent)
        finish()
    }
}
