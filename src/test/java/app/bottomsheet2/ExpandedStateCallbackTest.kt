/*
 * Each test builds an ExpandedStateCallback around an AdaptiveBottomSheetFragment attached to a
 * started activity. It calls onStateChanged directly on a plain view with a red
 * MaterialShapeDrawable background. It then compares the background's identity before and after
 * the call.
 */
package app.bottomsheet2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The adaptive sheet's callback that gives the sheet its expanded shape once it is fully open. */
@RunWith(RobolectricTestRunner::class)
class ExpandedStateCallbackTest {

    private fun callback(): ExpandedStateCallback {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // showsDialog is false, so adding the fragment shows no dialog; commitNow attaches it
        // before the callback is made.
        val fragment = AdaptiveBottomSheetFragment().apply { showsDialog = false }
        host.supportFragmentManager.beginTransaction().add(fragment, "sheet").commitNow()
        return ExpandedStateCallback(fragment)
    }

    /**
     * The activity is only built, not set up; it serves as the view's context.
     */
    private fun sheet(): View = View(Robolectric.buildActivity(FragmentActivity::class.java).get()).apply {
        background = MaterialShapeDrawable().apply { fillColor = ColorStateList.valueOf(Color.RED) }
    }

    @Test
    fun expandingSwapsInANewShapeWithTheSameFill() {
        val view = sheet()
        val before = view.background

        callback().onStateChanged(view, BottomSheetBehavior.STATE_EXPANDED)

        // The background must be a different drawable instance, not the old one changed in place.
        assertNotSame(before, view.background)
        // The cast fails if the new background is not a MaterialShapeDrawable.
        assertEquals(Color.RED, (view.background as MaterialShapeDrawable).fillColor!!.defaultColor)
    }

    @Test
    fun otherStatesKeepTheBackground() {
        val view = sheet()
        val before = view.background

        callback().onStateChanged(view, BottomSheetBehavior.STATE_COLLAPSED)

        assertSame(before, view.background)
    }
}
