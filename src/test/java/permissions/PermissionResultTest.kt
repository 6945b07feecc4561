package permissions

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The permission launcher the tab shell exposes to its screens. */
@RunWith(RobolectricTestRunner::class)
class PermissionResultTest {

    @Test
    fun aPermissionAlreadyGrantedIsReportedWithoutAsking() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val results = mutableListOf<Boolean>()
        val launcher = controller.get().registerForPermissionResult { results.add(it) }
        controller.start().resume()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        launcher.launch(Manifest.permission.CAMERA)
        // The registry delivers a result it knows at once on the next pass of the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true), results)
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }
}
