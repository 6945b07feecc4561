/*
 * Opens the popup activity through its own createIntent and checks that the fragment in
 * R.id.container has the class the activity's fragment factory returns for synoVexStatus(false).
 * It then presses back and checks that the activity is finishing.
 */
package nl.ah.appie.synovex.popup

import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The delivery bundle popup opens on the bundle's status screen and closes when back empties its stack. */
@RunWith(RobolectricTestRunner::class)
class SynoVexPopupActivityTest {

    @Test
    fun opensTheStatusScreenAndBackFinishes() {
        val intent = SynoVexPopupActivity.createIntent(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(SynoVexPopupActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = activity.supportFragmentManager.findFragmentById(R.id.container)
        // Only classes are compared. The factory's result here serves as a class to compare
        // against and is not expected to be the shown instance.
        assertEquals(activity.fragmentFactory.synoVexStatus(false).javaClass, shown?.javaClass)

        // Back goes through the dispatcher, so any back callbacks the activity registered get
        // their turn before the activity finishes.
        activity.onBackPressedDispatcher.onBackPressed()
        // The idle lets work that the back handling posts to the main looper run before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)

        controller.pause().stop().destroy()
    }
}
