/*
 * Runs a PermissionRequest for CAMERA on the Robolectric application. request() starts the prompt
 * activity with the permission names. A later result broadcast makes it check the permission again
 * and report the outcome through its callback.
 */
package com.philips.codedlightcommon

import android.Manifest
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The positioning SDK's permission request: a missing permission is asked through its activity, whose result broadcast is re-checked. */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {

    @Test
    fun aMissingPermissionIsAskedAndTheGrantIsHeardBack() {
        val app = RuntimeEnvironment.getApplication()
        val results = mutableListOf<Boolean>()
        val request = PermissionRequest(app, Manifest.permission.CAMERA, object : PermissionRequest.Callback {
            override fun onPermissionResult(granted: Boolean) {
                results.add(granted)
            }
        })

        // An undeclared activity would not start: the prompt must be in the manifest.
        shadowOf(app).checkActivities(true)
        // Robolectric grants no permissions by default, so the request has to start the prompt.
        request.request()
        val asked = shadowOf(app).nextStartedActivity
        assertTrue(asked.component!!.className.endsWith("PermissionActivity"))
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), asked.getStringArrayExtra("EXTRA_PERMISSIONS"))

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The broadcast carries only the permission names, not a result, so granted can only come
        // from checking the permission again now that it is granted.
        app.sendBroadcast(
            Intent("com.philips.android.PERMISSION_RESULT")
                .putExtra("EXTRA_PERMISSIONS", arrayOf(Manifest.permission.CAMERA))
        )
        // Idling the main looper delivers the broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle()

        // There is exactly one callback, and it reports true.
        assertEquals(listOf(true), results)
    }
}
