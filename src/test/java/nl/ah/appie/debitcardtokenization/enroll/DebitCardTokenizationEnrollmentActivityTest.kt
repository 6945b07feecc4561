/*
 * Walks DebitCardTokenizationEnrollmentActivity from the pull-waiting mode to the confirmation
 * step. The intent carries the mode and the bank's page; after setup, the waiting fragment is
 * shown and the bank page has been opened as a separate activity. A new ACTION_VIEW intent holding
 * push account receipts then reaches the same activity through onNewIntent. That swaps in the
 * confirmation fragment and stores the receipts in the view model's result.
 */
package nl.ah.appie.debitcardtokenization.enroll

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.common.core.tokenization.enroll.EnrollmentMode
import app.common.core.tokenization.enroll.confirmation.EnrollmentConfirmationFragment
import app.common.core.tokenization.enroll.pull.PullEnrollmentWaitingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The enrollment waits on the chosen bank issuer's page; the bank's push link back asks the member to confirm it. */
@RunWith(RobolectricTestRunner::class)
class DebitCardTokenizationEnrollmentActivityTest {

    @Test
    fun theBanksPushLinkMovesFromTheWaitToTheConfirmation() {
        val url = "https://bank.example/enroll?token=abc"
        val intent = Intent(RuntimeEnvironment.getApplication(), DebitCardTokenizationEnrollmentActivity::class.java)
            .putExtra("keyEnrollmentMode", EnrollmentMode.PULL_WAITING)
            .putExtra("keyEnrollmentBankUrl", url)
        val controller = Robolectric.buildActivity(DebitCardTokenizationEnrollmentActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("PullEnrollmentWaitingFragment") is PullEnrollmentWaitingFragment)
        // nextStartedActivity takes the intent the activity launched, showing that the bank URL
        // was handed to another activity rather than loaded in place.
        assertEquals(url, shadowOf(activity).nextStartedActivity.dataString)

        // controller.newIntent delivers the link to the running activity instead of starting a new
        // one, so the same activity and view model are checked below.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/dct?pushAccountReceipts=receipt-1&callbackRequired=true")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("EnrollmentConfirmationFragmentTag") is EnrollmentConfirmationFragment)
        // The pushAccountReceipts query value arrives as a one-element list.
        assertEquals(listOf("receipt-1"), activity.viewModel.result?.pushAccountReceipts)
        controller.pause().stop().destroy()
    }
}
