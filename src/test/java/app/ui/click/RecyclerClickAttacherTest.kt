/*
 * Lays out a three-item RecyclerView in a Robolectric activity, attaches item click listeners
 * through RecyclerClickAttacher and clicks child views. Each listener that fires logs
 * "name:position". A click goes first to the attacher's own listener and then to the caller's. A
 * second attach on the same list is ignored, and clearItemClickListener stops later clicks.
 */
package app.ui.click

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Item clicks of a list: the position at click time goes to the attacher's own listener, then to the caller's. */
@RunWith(RobolectricTestRunner::class)
class RecyclerClickAttacherTest {

    private class Recorder(val name: String, val log: MutableList<String>) : RecyclerClickAttacher.OnItemClickListener {
        override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) {
            log.add("$name:$position")
        }
    }

    /**
     * Measures and lays out the list at 400 by 400 pixels by hand. All three items of at least 40
     * pixels then exist as children without scrolling, so getChildAt(n) is the item at position n.
     */
    private fun list(): RecyclerView {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val recyclerView = RecyclerView(activity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { minHeight = 40 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "item $position"
            }
            override fun getItemCount() = 3
        }
        activity.setContentView(FrameLayout(activity).apply { addView(recyclerView, 400, 400) })
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 400, 400)
        return recyclerView
    }

    /**
     * Moves the Robolectric clock one second forward before each click, so clicks within a test
     * are a second apart.
     */
    private fun clickAfterPause(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun clickOnAnItemReportsItsPositionToBothListenersInOrder() {
        val log = mutableListOf<String>()
        val recyclerView = list()
        // The constructor's listener is the attacher's own. The one passed to
        // attachItemClickListener is the caller's, and it is logged second.
        RecyclerClickAttacher(Recorder("own", log)).attachItemClickListener(recyclerView, Recorder("caller", log))

        clickAfterPause(recyclerView.getChildAt(1))

        assertEquals(listOf("own:1", "caller:1"), log)
    }

    @Test
    fun aSecondAttachIsIgnoredAndClearingStopsTheClicks() {
        val log = mutableListOf<String>()
        val recyclerView = list()
        RecyclerClickAttacher(null).attachItemClickListener(recyclerView, Recorder("first", log))
        // The list already has a listener attached, so this second attacher's listener never
        // fires.
        RecyclerClickAttacher(null).attachItemClickListener(recyclerView, Recorder("second", log))

        clickAfterPause(recyclerView.getChildAt(2))
        RecyclerClickAttacher.clearItemClickListener(recyclerView)
        // After clearing, this click logs nothing.
        clickAfterPause(recyclerView.getChildAt(2))

        assertEquals(listOf("first:2"), log)
    }
}
