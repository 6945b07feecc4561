package nl.ah.appie.lifestyle

import android.os.Looper
import app.flow2.FlowState
import app.models.CheckOutcome
import app.navigation8.DefaultIntentFactory
import lifestyle.LifestyleAdviceFragment
import lifestyle.LifestyleCheckFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The lifestyle screen, started as NavigationStackHandler starts it (the intent factory's createCheckoutWithInfo), shows
 * the flow of its outcome; the advice flow's state swaps in the check in its place, or, asking for neither the check nor
 * the hub, closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class LifestyleFlutterActivityTest {

    private fun start() = Robolectric.buildActivity(
        LifestyleFlutterActivity::class.java,
        DefaultIntentFactory(RuntimeEnvironment.getApplication()).createCheckoutWithInfo(CheckOutcome.Advice(isDeeplink = true)),
    ).create() // created only: the flow fragments get no view, so no engine view is attached

    private fun shown(activity: LifestyleFlutterActivity) = activity.supportFragmentManager.findFragmentById(com.eldevex.albertheijn.R.id.activity_content)

    @Test
    fun theAdviceFlowSwapsInTheCheckWhenItsStateAsks() {
        val controller = start()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            val advice = shown(activity) as LifestyleAdviceFragment

            assertTrue(advice.onBackPressed(FlowState.LifestyleAdvice(isDeeplink = true, replaceWithCheck = true, replaceWithHub = false)))
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(shown(activity) is LifestyleCheckFragment)
            assertFalse(activity.isFinishing)
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun theAdviceFlowClosesTheScreenWhenItAsksForNoOtherScreen() {
        val controller = start()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            val advice = shown(activity) as LifestyleAdviceFragment

            assertTrue(advice.onBackPressed(FlowState.LifestyleAdvice(isDeeplink = true, replaceWithCheck = false, replaceWithHub = false)))
            assertTrue(activity.isFinishing)
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun backOnTheFirstFlowDoesNotEmptyTheScreen() {
        val controller = start()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()

            // Back as the fragment manager takes it: with nothing to pop, the activity itself closes.
            assertFalse(activity.supportFragmentManager.popBackStackImmediate())
            assertTrue(shown(activity) is LifestyleAdviceFragment)
        } finally {
            controller.destroy()
        }
    }
}
