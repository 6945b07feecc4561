/*
 * Adds FeedbackFormFragment under a tag to a FlowScreenHost activity and fires an
 * ActionClickListener with 0 and a null view. It then drains pending transactions and the main
 * looper, and expects no fragment left under the tag.
 */
package feedback.webview

import app.selnonia.FlowScreenHost
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The native form sheet's close button closes the form and takes the sheet away. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormFragmentTest {

    @Test
    fun closeButtonRemovesTheSheet() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = FeedbackFormFragment()
        val manager = activity.supportFragmentManager
        manager.beginTransaction().add(android.R.id.content, fragment, "form").commitNow()
        assertSame(fragment, manager.findFragmentByTag("form"))

        // The listener gets a null view, so closing cannot rely on the clicked view.
        ActionClickListener(fragment, 0).onClick(null)
        manager.executePendingTransactions()
        // Both queued transactions and posted main-thread work are run, since the removal could be
        // queued either way.
        ShadowLooper.idleMainLooper()

        assertNull(manager.findFragmentByTag("form"))
    }
}
