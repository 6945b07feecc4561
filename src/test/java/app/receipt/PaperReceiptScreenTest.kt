/*
 * Wires PaperReceiptScreen to a recording FragmentNavigator and a recording insets listener. It
 * checks that the screen's route is PAPER_RECEIPT, that the PaperReceipt event makes exactly one
 * factory call, and that each fragment made is handed on to be shown.
 */
package app.receipt

import androidx.fragment.app.Fragment
import app.flow2.Route
import app.fragment.insets.FragmentInsetsListener
import app.norvotra.AppEvent
import java.lang.reflect.Proxy
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paper receipt flow screen: its paper receipt event opens the factory's paper receipt screen, other events nothing. */
@RunWith(RobolectricTestRunner::class)
class PaperReceiptScreenTest {

    /**
     * Names of factory methods called, in call order.
     */
    private val calls = mutableListOf<String>()
    /**
     * Fragments returned by the factory.
     */
    private val created = mutableListOf<Fragment>()
    /**
     * Fragments passed to onChildFragmentAdded.
     */
    private val shown = mutableListOf<Fragment>()

    private val screen = PaperReceiptScreen().also {
        // A dynamic proxy implements FragmentNavigator. Whatever method is called, it records the
        // method name and returns a new Fragment, so the test sees which factory method the screen
        // used.
        it.fragmentFactory = Proxy.newProxyInstance(
            FragmentNavigator::class.java.classLoader,
            arrayOf(FragmentNavigator::class.java),
        ) { _, method, _ ->
            calls += method.name
            Fragment().also(created::add)
        } as FragmentNavigator
        // Records each fragment the screen hands over to be shown.
        it.navigationController = object : FragmentInsetsListener {
            override fun onChildFragmentAdded(fragment: Fragment) {
                shown += fragment
            }
        }
    }

    @Test
    fun thePaperReceiptEventOpensThePaperReceiptScreen() {
        assertEquals(Route.PAPER_RECEIPT, screen.route)

        screen.onRouteSelected(AppEvent.PaperReceipt)
        // Stamps is a different event and must add no call.
        screen.onRouteSelected(AppEvent.Stamps)

        // Only the PaperReceipt event reached the factory, through createPaperReceiptFragment.
        assertEquals(listOf("createPaperReceiptFragment"), calls)
        // Every fragment the factory made was shown, in the same order.
        assertEquals(created, shown)
    }
}
