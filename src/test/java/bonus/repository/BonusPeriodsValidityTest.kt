/*
 * Checks that the app's offers store signals through getOffersFlow when the app's data validity is
 * invalidated. The collector runs on the main dispatcher, so the looper is idled after subscribing
 * and again after invalidating. The count at subscription is recorded first, because the flow may
 * already emit on subscription; the test then expects exactly one more signal.
 */
package bonus.repository

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's bonus periods store follows the app's data validity: an invalidation signals its screens to reload. */
@RunWith(RobolectricTestRunner::class)
class BonusPeriodsValidityTest {

    @Test
    fun invalidatingTheAppsDataSignalsTheBonusPeriodsToReload() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        var signals = 0
        val collecting = CoroutineScope(Dispatchers.Main).launch {
            component.offersStoreProvider.get().getOffersFlow().collect { signals++ }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val onSubscription = signals

        component.dataValidityProvider.get().invalidate()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelled before the assertion so later emissions cannot change the count.
        collecting.cancel()

        assertEquals(onSubscription + 1, signals)
    }
}
