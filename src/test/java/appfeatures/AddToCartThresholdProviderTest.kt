/*
 * Runs AddToCartThresholdProvider on the real campaign use cases, fed by an in-memory
 * PrilaNixRepository, so the threshold comes from the live variables of the variation groups
 * given. Each JSON string becomes one group of the same campaign. The provider falls back to 10
 * when no group supplies the property.
 */
package appfeatures

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import experiments.Assignment
import experiments.Campaign
import experiments.SiteSpectTokens
import experiments.VariationGroup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

class AddToCartThresholdProviderTest {
    /**
     * Holds one fixed assignment: both the flow and loadAssignments return it, and every
     * write-style call does nothing.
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

    private fun provider(vararg liveVariables: String): AddToCartThresholdProvider {
        // One VariationGroup per argument. parseToJsonElement throws on invalid JSON, and
        // jsonObject throws if the element is not an object.
        val groups = liveVariables.map {
            VariationGroup(Campaign(id = 4, name = "cross sell", liveVariables = null), "variant", id = 1,
                isControlGroup = false, isCounted = true, liveVariables = Json.parseToJsonElement(it).jsonObject)
        }
        // Data flows from the repository through ObserveAssignmentsUseCase and
        // GetGenericCampaignPropertiesUseCase into the provider.
        return AddToCartThresholdProvider(GetGenericCampaignPropertiesUseCase(ObserveAssignmentsUseCase(Assignments(Assignment(groups)))))
    }

    @Test
    fun theCrossSellCampaignSetsTheThresholdElseItIsTen() {
        // The property is the string "3" and must come back as the Int 3.
        assertEquals(3, provider(
            """{"campaign_group_name":"appearing_cross_sell_propensity_campaign","properties":{"add_to_cart_threshold":"3"}}"""
        ).getAddToCartThreshold())
        // no campaign group, or a group without the property, keep the default
        assertEquals(10, provider().getAddToCartThreshold())
        assertEquals(10, provider(
            """{"campaign_group_name":"appearing_cross_sell_propensity_campaign","properties":{"other":"1"}}"""
        ).getAddToCartThreshold())
    }
}
