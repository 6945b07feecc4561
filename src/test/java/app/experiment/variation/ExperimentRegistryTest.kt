/*
 * Checks every registered experiment: its first variation is the control group, it has exactly one
 * control, and every variation's campaignId equals the experiment's id.
 */
package app.experiment.variation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ExperimentRegistryTest {

    @Test
    fun everyExperimentAddsItsControlFirstAndOnlyOnce() {
        for (experiment in ExperimentRegistry.experiments) {
            val variations = experiment.variations
            assertTrue(experiment.description, variations.first().isControlGroup)
            assertEquals(experiment.description, 1, variations.count { it.isControlGroup })
            assertTrue(variations.all { it.campaignId == experiment.id })
        }
    }
}
