/*
 * Builds a RegionRepository with a feature check on top of it, registers two listeners and removes
 * one, then switches from the Netherlands to Belgium. It checks both the features and which
 * listener heard the change.
 */
package app.region

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The region switch the tab screen reacts to: its listeners and the region features of its routes. */
@RunWith(RobolectricTestRunner::class)
class RegionSwitchTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun switchingToBelgiumTurnsOffDutchFeaturesAndTellsOnlyRegisteredListeners() {
        val repository = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
        repository.setRegion(Region.NETHERLANDS)
        val hasFeature = HasRegionFeatureUseCase(FeatureRegionMap(repository))
        val shell = mutableListOf<Region>()
        val paused = mutableListOf<Region>()
        val pausedListener = RegionListener { paused += it }
        repository.addListener { shell += it }
        repository.addListener(pausedListener)
        // This listener is removed before the switch, so it must record nothing.
        repository.removeListener(pausedListener)
        assertTrue(hasFeature(FeatureFlag.WALLET))

        repository.setRegion(Region.BELGIUM)

        // The same HasRegionFeatureUseCase flips its answers once the region changes, with no new
        // instance built.
        assertFalse(hasFeature(FeatureFlag.WALLET))
        assertTrue(hasFeature(FeatureFlag.MESSAGE_CENTER_BE))
        assertEquals(listOf(Region.BELGIUM), shell)
        assertEquals(emptyList<Region>(), paused)
    }
}
