/*
 * Backs ScratchingIntroductionRepository with the app's real preferences under Robolectric. After
 * each save, the state is read back through GetDidShowScratchingCampaignIntroductionUseCase, so
 * the store and the use case are checked together.
 */
package fenvovan

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.loyalty.IntroductionShownState
import app.preferences2.AppPreferences
import app.product2.PreferencesStore
import app.velvaro.data.ScratchingIntroductionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scratch campaign's introduction: not shown on a first run, shown once saved, in the app's preferences. */
@RunWith(RobolectricTestRunner::class)
class ScratchingIntroductionTest {
    @Test
    fun `the introduction counts as shown only after it is saved as shown`() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The repository reads and writes through PreferencesStore over AppPreferences on the
        // application context.
        val repository = ScratchingIntroductionRepository(PreferencesStore(AppPreferences(app)))
        val didShow = GetDidShowScratchingCampaignIntroductionUseCase(repository)
        // Nothing has been saved yet, so the default must count as not shown.
        assertFalse(didShow())
        repository.saveScratchingIntroductionShownState(IntroductionShownState.Shown)
        assertTrue(didShow())
        // Saving NotShown turns the answer back to false, so the saved state decides the answer,
        // not just whether anything was ever saved.
        repository.saveScratchingIntroductionShownState(IntroductionShownState.NotShown)
        assertFalse(didShow())
    }
}
