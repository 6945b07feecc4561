/*
 * Both tests place an anchor View in a FlowScreenHost activity, configure the builder's
 * controller, build and show the tooltip, and run the main looper. They then find the single
 * TextTooltipView among the decor view's direct children. The first test checks the text and
 * click-to-hide removal. The second checks the vertical placement below the anchor.
 */
package app.ui.tooltip

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.selnonia.FlowScreenHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A built tooltip shows its text in the anchor's window and, made click-to-hide, closes on a tap. */
@RunWith(RobolectricTestRunner::class)
class TooltipBuilderTest {

    @Test
    fun showsItsTextAndClosesOnTap() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val anchor = View(activity)
        // The anchor gets a fixed 100 by 50 px size, so the tooltip has a laid-out target.
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, 100, 50) })
        val builder = TooltipBuilder.create(anchor)
        // With auto-hide off, only the tap can close the tooltip. Click-to-hide makes a tap on the
        // tooltip close it.
        builder.controller.apply {
            isAutoHide = false
            isClickToHide = true
            setText(android.R.string.ok)
        }
        builder.setShowArrow(true)
        builder.controller.arrowHeight = 8
        builder.controller.arrowWidth = 16

        builder.build().show(0L, activity, adjustPosition = false)
        // The looper is idled so any work queued by show runs before the decor view is searched.
        ShadowLooper.idleMainLooper()
        val decor = activity.window.decorView as ViewGroup
        // single() fails if show added no tooltip or more than one.
        val tooltip = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TextTooltipView>().single()
        assertEquals(activity.getString(android.R.string.ok), tooltip.textView.text.toString())

        tooltip.performClick()
        ShadowLooper.idleMainLooper()
        // After the tap and another idle, no TextTooltipView remains among the decor view's
        // children.
        assertTrue((0 until decor.childCount).none { decor.getChildAt(it) is TextTooltipView })
    }

    @Test
    fun sitsItsDistanceBelowTheAnchor() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val anchor = View(activity)
        // A 300 px top margin moves the anchor away from the top edge, so its offset shows up in
        // the expected y.
        activity.setContentView(FrameLayout(activity).apply { addView(anchor, FrameLayout.LayoutParams(100, 50).apply { topMargin = 300 }) })
        val builder = TooltipBuilder.create(anchor)
        builder.controller.apply {
            isAutoHide = false
            distanceWithView = 12
            setText(android.R.string.ok)
        }

        builder.build().show(0L, activity, adjustPosition = false)
        ShadowLooper.idleMainLooper()
        val decor = activity.window.decorView as ViewGroup
        val tooltip = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TextTooltipView>().single()
        val anchorAt = IntArray(2).also { anchor.getLocationInWindow(it) }
        val decorAt = IntArray(2).also { decor.getLocationInWindow(it) }
        // The expected y is the anchor's top relative to the decor view, plus the anchor's 50 px
        // height, plus the 12 px distanceWithView. For example, an anchor 300 px below the decor
        // view's top gives 300 + 50 + 12 = 362.
        assertEquals((anchorAt[1] - decorAt[1] + 50 + 12).toFloat(), tooltip.y)
    }
}
