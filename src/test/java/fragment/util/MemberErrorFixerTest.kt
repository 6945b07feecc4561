/*
 * Checks findOrAddFragment on a FlowScreenHost's fragment manager: a second call for the same
 * container returns the fragment the first call added and does not build another.
 */
package fragment.util

import androidx.fragment.app.Fragment
import app.selnonia.FlowScreenHost
import fragment.util.MemberErrorFixer.findOrAddFragment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The member error fixer's container: a fixer already shown is found again, not added twice. */
@RunWith(RobolectricTestRunner::class)
class MemberErrorFixerTest {

    @Test
    fun aShownFixerIsReusedOnTheNextLookup() {
        val manager = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get().supportFragmentManager
        val first = manager.findOrAddFragment(android.R.id.content) { Fragment() }
        // Running pending transactions makes any add from the first call visible to the second
        // lookup.
        manager.executePendingTransactions()

        val second = manager.findOrAddFragment(android.R.id.content) { Fragment() }
        manager.executePendingTransactions()

        assertSame(first, second)
    }
}
