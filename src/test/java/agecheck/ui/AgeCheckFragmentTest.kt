/*
 * Shows AgeCheckFragment as a dialog in a Robolectric HiltHostActivity, with an AgeCheckTextModel
 * as its argument, and listens for its fragment result on the host's fragment manager. The test
 * drives the view model directly: it reads the first UI state, ticks the box through ageCheckState
 * and posts AgeCheckConfirmed. Idling the main looper after showing and after posting lets the
 * fragment transactions and the result delivery run before the asserts.
 */
package agecheck.ui

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.os.bundleOf
import app.checkout.payment.AgeCheckTextModel
import app.hilt2.HiltHostActivity
import nl.ah.appie.order.checkout.agecheck.ui.AgeCheckAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The age check sheet shows the texts it is given and, once the box is ticked and confirmed, tells its host and closes. */
@RunWith(RobolectricTestRunner::class)
class AgeCheckFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aConfirmedCheckIsReportedToTheHostAndTheSheetCloses() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup()
        try {
            val manager = host.get().supportFragmentManager
            var confirmed: Boolean? = null
            // Tied to the host activity's lifecycle; confirmed stays null unless a result arrives,
            // and the later assert would catch that.
            manager.setFragmentResultListener(AgeCheckFragment.KEY_AGE_CHECK_CONFIRMED, host.get()) { _, result ->
                confirmed = result.getBoolean(AgeCheckFragment.ArgAgeCheckConfirmed)
            }
            val sheet = AgeCheckFragment().apply {
                arguments = bundleOf("ArgAgeCheckTextModel" to AgeCheckTextModel("Are you 18?", "Alcohol is for adults", "I am 18 or older", "Confirm your age"))
            }
            sheet.show(manager, "AgeCheckFragment")
            // Runs the pending show transaction, so the sheet and its view model exist before they
            // are read.
            shadowOf(Looper.getMainLooper()).idle()

            val resources = RuntimeEnvironment.getApplication().resources
            val state = sheet.viewModel.uiState.value
            // Title and checkbox text are resolved against the app's resources and compared as one
            // pair with the first and third strings of the model.
            assertEquals("Are you 18?" to "I am 18 or older", state.title.resolve(resources) to state.checkboxDescription.resolve(resources))

            // The box is ticked in the state before confirming, so the confirmation sees
            // ageChecked true.
            sheet.viewModel.ageCheckState.value = state.copy(ageChecked = true)
            sheet.viewModel.eventChannel.post(AgeCheckAction.AgeCheckConfirmed)
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(true, confirmed)
            // No fragment under the tag means the sheet was dismissed.
            assertNull(manager.findFragmentByTag("AgeCheckFragment"))
        } finally {
            // Tears the activity down even when an assertion failed.
            host.pause().stop().destroy()
        }
    }
}
