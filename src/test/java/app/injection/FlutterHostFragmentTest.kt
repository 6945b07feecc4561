/*
 * Checks how Flutter host fragments share engines through FlutterEngineController. Two PROFILE
 * hosts are added in one transaction. The first is recorded in engineRegistry and gets the
 * EngineCache engine kept under the module key. The second gets an engine cached under its own
 * uniqueInstanceId. Removing both must clear the registry entry, drop the second engine from the
 * cache and empty the listener's attached list. The second test checks that a host added after the
 * module's first host was removed runs on an engine that is not destroyed.
 */
package app.injection

import androidx.fragment.app.FragmentActivity
import app.flutter.engine.EngineCache
import io.flutter.embedding.engine.FlutterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The first host of a module claims the module's cached engine; a second host runs its own, and detaching releases the claim. */
@RunWith(RobolectricTestRunner::class)
class FlutterHostFragmentTest {

    /**
     * Fixes the module to PROFILE and supplies a single listener, so the order of attach and
     * detach calls can be read from one list.
     */
    class ProfileHost(private val listener: EngineLifecycleListener) : FlutterHostFragment() {
        override fun getModule(): FlutterModule = FlutterModule.PROFILE
        override fun getEngineLifecycleListeners(): Set<EngineLifecycleListener> = setOf(listener)
    }

    @Test
    fun hostsShareTheModuleEngineOnlyOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = FlutterEngineController(activity)
        val attached = mutableListOf<FlutterEngine>()
        val listener = object : EngineLifecycleListener {
            override fun onEngineAttached(host: FlutterEngine) { attached += host }
            override fun onEngineDetached(host: FlutterEngine) { attached -= host }
        }
        // Both hosts get the same controller before they are added, so its registry decides which
        // one claims the module engine.
        val first = ProfileHost(listener).apply { flutterEngineController = controller }
        val second = ProfileHost(listener).apply { flutterEngineController = controller }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, first).add(android.R.id.content, second).commitNow()

        assertEquals(first.uniqueInstanceId, controller.engineRegistry[FlutterModule.PROFILE])
        // The test expects attach calls in add order: attached[0] belongs to first, which holds
        // the module engine, and attached[1] belongs to second.
        assertSame(EngineCache.getInstance().engines["profileModule"], attached[0])
        assertSame(EngineCache.getInstance().engines[second.uniqueInstanceId], attached[1])
        assertNotSame(attached[0], attached[1])

        activity.supportFragmentManager.beginTransaction().remove(first).remove(second).commitNow()
        // Removal must release the module claim and evict the per-instance engine. The listener's
        // detach calls must also take both engines back out of attached.
        assertFalse(controller.engineRegistry.containsKey(FlutterModule.PROFILE))
        assertFalse(EngineCache.getInstance().engines.containsKey(second.uniqueInstanceId))
        assertEquals(0, attached.size)
    }

    @Test
    fun aHostOpenedAfterTheModulesHostClosedRunsOnALiveEngine() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = FlutterEngineController(activity)
        val listener = object : EngineLifecycleListener {
            override fun onEngineAttached(host: FlutterEngine) = Unit
            override fun onEngineDetached(host: FlutterEngine) = Unit
        }
        val first = ProfileHost(listener).apply { flutterEngineController = controller }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, first).commitNow()
        activity.supportFragmentManager.beginTransaction().remove(first).commitNow()

        val next = ProfileHost(listener).apply { flutterEngineController = controller }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, next).commitNow()
        // The engine attached to next must not be one that was destroyed when first was removed.
        assertFalse(next.attachedEngine!!.isDestroyed)
        activity.supportFragmentManager.beginTransaction().remove(next).commitNow()
    }
}
