/*
 * Attaches a WindowInsetsController to a fresh activity, sets insets of 24 top and 48 bottom, then
 * adds a fragment and reads what the fragment received. A fragment that is not an InsetsFragment
 * gets the insets as top and bottom margins on its root view. A fully expanded InsetsFragment gets
 * the top inset through setInsets with a bottom of zero, and the 48 goes to the controller's
 * bottom callback.
 */
package app.fragment.insets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WindowInsetsControllerTest {
    class Plain : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    class Handling : Fragment(), InsetsFragment {
        var received: Pair<Int, Int>? = null
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
        override fun isFullyExpanded() = true
        override fun setInsets(top: Int, bottom: Int) { received = top to bottom }
    }

    private fun show(fragment: Fragment, onBottom: ((Int) -> Unit)?): Fragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container needs a generated id because the fragment transaction adds into it by id.
        val parent = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(parent)
        // The insets are set before the fragment is added, so the controller has to apply them
        // when the fragment appears.
        WindowInsetsController(activity.supportFragmentManager, activity.window, onBottom, parent).insets = Insets.of(0, 24, 0, 48)
        activity.supportFragmentManager.beginTransaction().add(parent.id, fragment).commitNow()
        return fragment
    }

    @Test
    fun aPlainScreenGetsTheSystemBarsAsMargins() {
        val params = show(Plain(), null).requireView().layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(24 to 48, params.topMargin to params.bottomMargin)
    }

    @Test
    fun theBottomInsetGoesToTheHostWhenItTakesIt() {
        val bottoms = mutableListOf<Int>()
        val fragment = show(Handling(), { bottoms += it }) as Handling
        assertEquals(24 to 0, fragment.received)
        // The bottom callback runs exactly once, with the full bottom inset.
        assertEquals(listOf(48), bottoms)
    }
}
