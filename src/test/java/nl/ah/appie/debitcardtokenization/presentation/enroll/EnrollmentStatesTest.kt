/*
 * Starts DebitCardTokenizationEnrollmentActivity through createIntent with an empty bank URL and
 * runs create, start and the queued main-looper work. It then checks that the activity is
 * finishing and that it never added the pull-waiting fragment.
 */
package nl.ah.appie.debitcardtokenization.presentation.enroll

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The debit card enrollment started without a bank's page is invalid: the activity closes and waits on no bank. */
@RunWith(RobolectricTestRunner::class)
class EnrollmentStatesTest {
    @Test
    fun anEnrollmentWithoutABanksPageCloses() {
        val intent = DebitCardTokenizationEnrollmentActivity.createIntent(ApplicationProvider.getApplicationContext(), "", false)
        val controller = Robolectric.buildActivity(DebitCardTokenizationEnrollmentActivity::class.java, intent).create().start()
        try {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(controller.get().isFinishing)
            // The tag lookup returns null, so the waiting screen was never added before the
            // activity closed.
            assertNull(controller.get().supportFragmentManager.findFragmentByTag("PullEnrollmentWaitingFragment"))
        } finally {
            controller.stop().destroy()
        }
    }
}
