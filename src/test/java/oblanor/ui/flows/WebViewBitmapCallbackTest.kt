package oblanor.ui.flows

import app.oblanor.OblanorEventTriggerTest
import app.oblanor.OblanorInitializer
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import formstate.FormStateStore
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Oblanor.showWebFormView on an activity opens the web form sheet of the form's key; a form that fails reports its error. */
@RunWith(RobolectricTestRunner::class)
class WebViewBitmapCallbackTest {

    @After
    fun tearDown() {
        Oblanor.deploymentKey.value = null
    }

    @Test
    fun aFormWithoutStoredDataClosesReportingTheError() {
        val activity = Robolectric.buildActivity(OblanorEventTriggerTest.Host::class.java).setup().get()
        OblanorInitializer.initialise(activity)
        val oblanor = Oblanor().apply { this.activity = activity; isVisible = true }

        Oblanor.run { oblanor.showWebFormView("premium_cancel_survey", "form-key") }
        // The window's screenshot is taken on a thread of its own, the sheet shown on the main thread and
        // the error reported on the SDK's IO scope.
        var waits = 0
        while (!(FormStateStore.formState.value is FormState.Error && !oblanor.isVisible) && waits++ < 500) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        assertTrue(FormStateStore.formState.value is FormState.Error)
        assertFalse(oblanor.isVisible)
    }
}
