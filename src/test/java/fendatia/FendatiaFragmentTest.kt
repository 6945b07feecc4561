/*
 * Feeds FendatiaFragment three routes without attaching it to an activity. Its fragment factory is
 * a reflection Proxy that records each method name with its arguments and returns a fresh
 * Fragment. Its navigation controller records each child it is handed. Together the two records
 * show which routes open a screen and whether each created screen was shown.
 */
package fendatia

import androidx.fragment.app.Fragment
import app.fragment.insets.FragmentInsetsListener
import app.norvotra.AppEvent
import java.lang.reflect.Proxy
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FendatiaFragmentTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private val created = mutableListOf<Fragment>()
    private val shown = mutableListOf<Fragment>()

    private val screen = FendatiaFragment().also {
        it.fragmentFactory = Proxy.newProxyInstance(
            FragmentNavigator::class.java.classLoader,
            arrayOf(FragmentNavigator::class.java),
        ) { _, method, args ->
            calls += method.name to args.orEmpty().toList()
            // Each call gets a distinct Fragment, so the list comparison below also checks order
            // and identity.
            Fragment().also(created::add)
        } as FragmentNavigator
        it.navigationController = object : FragmentInsetsListener {
            override fun onChildFragmentAdded(fragment: Fragment) {
                shown += fragment
            }
        }
    }

    @Test
    fun `the flow's savings and details routes open their screens as children, other routes nothing`() {
        screen.handleRoute(AppEvent.SelnoNia(paymentId = "p-1"))
        screen.handleRoute(AppEvent.ProfileDetails)
        // This route is expected to produce no factory call and no child.
        screen.handleRoute(AppEvent.Stamps)

        // The payment id p-1 is not passed on; only false reaches createSelnoNiaFragment.
        assertEquals(
            listOf("createSelnoNiaFragment" to listOf<Any?>(false), "createDetailsFragment" to emptyList<Any?>()),
            calls,
        )
        // Every created fragment reached onChildFragmentAdded, in the order it was created.
        assertEquals(created, shown)
    }
}
