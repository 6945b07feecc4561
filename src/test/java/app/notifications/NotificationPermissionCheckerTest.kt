/*
 * Drives NotificationPermissionChecker at an SDK level passed in by the test, then watches whether
 * checkPermission emits on its permissionEvents flow. The helper runs one check and then waits at
 * most 500 ms for the first event, so a null result means no request was posted.
 */
package app.notifications

import android.Manifest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Bonus tab's push opt-in asks for the notification permission only where Android makes it one. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionCheckerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns Unit when an event arrives within 500 ms and null on timeout. checkPermission runs
     * before collection starts, so the test relies on the flow keeping an event that was emitted
     * before anyone collected it.
     */
    private fun requested(checker: NotificationPermissionChecker): Unit? = runBlocking {
        checker.checkPermission()
        withTimeoutOrNull(500) { checker.permissionEvents().first() }
    }

    @Test
    fun aRequestIsPostedOnAndroid13WhenNotGranted() {
        assertEquals(Unit, requested(NotificationPermissionChecker(app, 33)))
    }

    @Test
    fun noRequestWhenGrantedOrBeforeAndroid13() {
        assertNull(requested(NotificationPermissionChecker(app, 32)))
        // Granting POST_NOTIFICATIONS on the shadow application makes the next check at level 33
        // find the permission already granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertNull(requested(NotificationPermissionChecker(app, 33)))
    }
}
