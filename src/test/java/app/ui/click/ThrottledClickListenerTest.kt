package app.ui.click

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The click listener that lets one click through and drops the ones that follow within 500 ms. */
@RunWith(RobolectricTestRunner::class)
class ThrottledClickListenerTest {

    @Test
    fun aSecondClickRightAfterTheFirstIsDropped() {
        val clicked = mutableListOf<View>()
        val listener = object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                clicked.add(v)
            }
        }
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(listener)

        view.performClick()
        view.performClick()

        assertEquals(listOf(view), clicked)
    }
}
