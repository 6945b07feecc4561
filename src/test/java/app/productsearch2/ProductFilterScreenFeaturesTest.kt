/*
 * Builds ProductFilterScreenFeatures from hand-made fakes and checks the configuration it hands to
 * the filter screen. The region repository, set to the Netherlands, feeds the Dutch-region flag
 * through the cross-sell factory. A fake assignment source holding a single variation group feeds
 * the assigned-group lookup, and every feature flag is off.
 */
package app.productsearch2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.campaign2.GetAssignedVariationGroupUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.crosssell.CrossSellStateFactory
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry
import app.remoteconfig.FeatureFlag
import app.prilanix.SpectSettings
import app.region.DeviceRegionSelector
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlagRepository
import experiments.Assignment
import experiments.Campaign
import experiments.SiteSpectTokens
import experiments.VariationGroup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import region.IsDutchRegionUseCase

@RunWith(RobolectricTestRunner::class)
class ProductFilterScreenFeaturesTest {
    /**
     * Serves one fixed assignment: the flow starts at it, loadAssignments returns the flow's
     * current value, and every write-side call does nothing.
     */
    private class Assignments(assignment: Assignment) : PrilaNixRepository {
        override val loginState: LiveData<Boolean?> = MutableLiveData()
        override val state: SiteSpectTokens? = null
        override val assignmentsFlow: StateFlow<Assignment> = MutableStateFlow(assignment)
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) = Unit
        override suspend fun loadAssignments(timestamp: String?): Assignment = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) = Unit
        override suspend fun recordVisit(campaignTypes: CampaignType) = Unit
        override suspend fun applyVariation(permission: Experiment) = Unit
    }

    /**
     * Reports every flag as disabled, a successful remote fetch and a remote config that is
     * already ready.
     */
    private object NoFlags : FeatureFlagRepository {
        override fun isFeatureEnabled(flag: FeatureFlag) = false
        override suspend fun fetchRemoteFeatureFlags() = true
        override val remoteConfigReady = MutableLiveData(true)
    }

    @Test
    fun theFilterScreenGetsTheRegionAndOnlyTheAssignedSearchGroups() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The region is set before the features are built, so IsDutchRegionUseCase sees the
        // Netherlands when the config is read.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
        // The group reuses the campaign id, name and id of the second variation of the
        // sponsored-products experiment, so the lookup can match it back to that variation.
        val hidden = ExperimentRegistry.HideSponsoredProducts.variations[1]
        val assigned = VariationGroup(Campaign(hidden.campaignId, "sponsored", null), hidden.name, hidden.id, false, true, null)
        val features = ProductFilterScreenFeatures(
            IsFeatureFlagEnabledUseCase(NoFlags),
            CrossSellStateFactory(IsDutchRegionUseCase(regions)),
            object : SpectSettings {},
            GetAssignedVariationGroupUseCase(Assignments(Assignment(listOf(assigned)))),
        )

        val config = features.getFilterScreenConfig()

        // the other three search experiments have no group here and add nothing
        assertEquals(true, config.isDutchRegion)
        // The config holds the registry's variation itself, not the VariationGroup built above.
        assertEquals(setOf(hidden), config.variationGroups)
    }
}
