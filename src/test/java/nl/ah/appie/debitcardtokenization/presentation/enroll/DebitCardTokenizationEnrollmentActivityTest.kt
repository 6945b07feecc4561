/*
 * Builds the enrollment intent through the activity's own createIntent, with a bank URL and a
 * false flag, and runs only onCreate. It then checks that the view model's enrollment state is
 * PullWaiting holding that same URL and flag.
 */
package nl.ah.appie.debitcardtokenization.presentation.enroll

import app.optin2.AccountOptIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The enrollment started for a chosen bank issuer waits on that issuer's enrollment. */
@RunWith(RobolectricTestRunner::class)
class DebitCardTokenizationEnrollmentActivityTest {

    @Test
    fun chosenIssuerEnrollmentWaitsOnTheBank() {
        val url = "https://bank.example/enroll?token=abc"
        val intent = DebitCardTokenizationEnrollmentActivity.createIntent(RuntimeEnvironment.getApplication(), url, false)
        val controller = Robolectric.buildActivity(DebitCardTokenizationEnrollmentActivity::class.java, intent).create()

        // Only create has run, so this is the state set from the intent alone.
        assertEquals(AccountOptIn.PullWaiting(url, false), controller.get().viewModel.enrollmentState.value)

        controller.destroy()
    }
}
