package nl.ah.appie.app.startup

import com.batch.android.Batch
import nl.ah.appie.app.splash.SplashActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app's start runs the Batch user id task: without both consents it clears the identity an earlier run set. */
@RunWith(RobolectricTestRunner::class)
class RegisterBatchUserIdStartupTaskTest {

    @Test
    fun openingTheAppWithoutConsentClearsTheBatchIdentity() {
        Batch.Profile.identify("batch-7")

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val end = System.currentTimeMillis() + 20_000
        while (Batch.Profile.getCustomUserId() != null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertNull(Batch.Profile.getCustomUserId())
    }
}
