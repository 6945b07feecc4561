/*
 * Checks the order in which forEachFlutterFragment visits Flutter fragments: top-level ones in the
 * activity's fragment manager first, then ones nested under a plain host fragment's child manager.
 * Flutter is a minimal FlutterBaseFragment that records the intents it receives, so the test can
 * see that the callback reached the nested one. The call returns false when there is no Flutter
 * fragment and true once one is visited.
 */
package app.injection

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.flutter.host.FlutterBaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The tab host hands its hooks to every Flutter screen, nested ones included, top level first. */
@RunWith(RobolectricTestRunner::class)
class FlutterFragmentCollectorTest {
    class Flutter : FlutterBaseFragment() {
        val intents = mutableListOf<Intent>()
        override fun onNewIntent(intent: Intent) { intents += intent }
    }

    @Test
    fun reachesNestedFlutterScreensAfterTheTopLevelOnes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val collector = FlutterFragmentCollector(activity.supportFragmentManager)
        assertFalse(collector.forEachFlutterFragment { })

        val host = Fragment()
        val nested = Flutter()
        val top = Flutter()
        // host is added before top, yet top is expected first, because nested sits one level down
        // in host's child manager.
        activity.supportFragmentManager.beginTransaction().add(host, "host").add(top, "top").commitNow()
        host.childFragmentManager.beginTransaction().add(nested, "nested").commitNow()

        val seen = mutableListOf<FlutterBaseFragment>()
        val intent = Intent("open")
        assertTrue(collector.forEachFlutterFragment { seen += it; it.onNewIntent(intent) })
        assertEquals(listOf<FlutterBaseFragment>(top, nested), seen)
        // Only the nested fragment's list is checked, which confirms the callback actually ran on
        // the deeper level.
        assertEquals(listOf(intent), nested.intents)
    }
}
