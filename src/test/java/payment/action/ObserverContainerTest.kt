/*
 * Drives ObserverHolder's observer container with a hand-made lifecycle owner, a MutableStateFlow
 * and a main-thread scope. The Robolectric main looper is idled after each change, so collection
 * happens before the next step. Values emitted while the owner is started are received; after
 * cleanupObservers() the container holds no observers and a later value does not arrive.
 */
package payment.action

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A payment screen's flow observers: values reach the callback while started, and a cleanup stops every observer. */
@RunWith(RobolectricTestRunner::class)
class ObserverContainerTest {
    /**
     * A lifecycle owner whose state the test moves by hand through its registry.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun observedValuesArriveWhileStartedAndStopAfterCleanup() {
        val container = ObserverHolder().observerContainer
        // Main.immediate runs on the Robolectric main looper, which the test idles explicitly.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        val source = MutableStateFlow("first")
        val received = mutableListOf<String>()
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        // A StateFlow hands its current value "first" to a new collector, so that value is
        // received before any change.
        with(container) { source.observe(owner, scope) { received += it } }
        shadowOf(Looper.getMainLooper()).idle()
        source.value = "second"
        shadowOf(Looper.getMainLooper()).idle()
        container.cleanupObservers()
        source.value = "third"
        // Idling after the cleanup gives any collector still running the chance to take "third";
        // its absence shows collection stopped.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("first", "second"), received)
        assertTrue(container.observers.isEmpty())
        scope.cancel()
    }
}
