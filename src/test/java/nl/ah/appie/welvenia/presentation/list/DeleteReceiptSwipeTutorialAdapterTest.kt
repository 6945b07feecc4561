/*
 * Creates a DeleteReceiptSwipeTutorialAdapter view holder under a FrameLayout in a real activity,
 * binds the default tutorial config and attaches the row. It then checks that the tutorial view
 * initialized with the delete label, and that tapping its image calls the adapter's close callback
 * exactly once.
 */
package nl.ah.appie.welvenia.presentation.list

import android.app.Activity
import android.widget.FrameLayout
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tutorial.DefaultTutorialConfig

/** The tutorial row shows the delete hint once attached and forwards the close icon's click. */
@RunWith(RobolectricTestRunner::class)
class DeleteReceiptSwipeTutorialAdapterTest {

    @Test
    fun rowShowsHintAndForwardsClose() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        var closed = 0
        val holder = DeleteReceiptSwipeTutorialAdapter { closed++ }.createViewHolder(parent)
                as DeleteReceiptSwipeTutorialAdapter.ViewHolder
        holder.bind(DefaultTutorialConfig)
        // Bound before being attached; the initialized check below comes only after both steps.
        parent.addView(holder.binding.root)

        val view = holder.binding.tutorialView
        assertTrue(view.isViewInitialized)
        assertTrue(view.binding.label.text.startsWith(activity.getString(R.string.app__delete)))
        view.binding.image.performClick()
        assertEquals(1, closed)
    }
}
