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

    @Test
    fun variationsAreKeptInTheOrderTheyAreAddedAndPhoneOnlyExperimentsSaySo() {
        val experiment = ExperimentRegistry.AddToCartCtaInCookbook
        assertEquals(listOf(56056, 56057), experiment.variations.map { it.id })
        assertEquals(experiment.variantTwo, experiment.variations[1])
        assertEquals(Experiment.Platform.PHONE_ONLY, ExperimentRegistry.LaneCardBottomLeftPriceLabelPhoneOnly.platform)
        assertEquals(Experiment.Platform.ALL, ExperimentRegistry.AddToCartCtaInCookbook.platform)
    }
}
