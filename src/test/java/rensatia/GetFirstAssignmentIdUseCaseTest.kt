/*
 * Picks the device's group id for the consistent call-to-action campaign out of the observed
 * assignments. Each case builds its own proxy repository whose getAssignmentsFlow returns a
 * MutableStateFlow of the given groups, which ObserveAssignmentsUseCase then feeds to the use
 * case.
 */
package rensatia

import app.campaign2.ObserveAssignmentsUseCase
import app.devicefilter.PrilaNixRepository
import experiments.Assignment
import experiments.Campaign
import experiments.VariationGroup
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The consistent call-to-action group id is the device's group in that experiment's campaign. */
class GetFirstAssignmentIdUseCaseTest {
    /**
     * Builds group id inside campaign campaignId; every other constructor value is fixed.
     */
    private fun group(campaignId: Int, id: Int) = VariationGroup(Campaign(campaignId, "c$campaignId", null), "g$id", id, false, true, null)

    private fun useCase(vararg groups: VariationGroup): GetFirstAssignmentIdUseCase {
        val flow = MutableStateFlow(Assignment(groups.toList()))
        val repository = Proxy.newProxyInstance(PrilaNixRepository::class.java.classLoader, arrayOf(PrilaNixRepository::class.java)) { _, method, _ ->
            if (method.name == "getAssignmentsFlow") flow else Unit
        } as PrilaNixRepository
        return GetFirstAssignmentIdUseCase(ObserveAssignmentsUseCase(repository))
    }

    @Test
    fun findsTheGroupOfTheConsistentCallToActionCampaign() {
        // Of the two groups, the one in campaign 3057 is returned as 56538; with only campaign
        // 2989 present nothing matches and null comes back.
        assertEquals(56538, useCase(group(2989, 56059), group(3057, 56538)).findAssignmentId())
        assertNull(useCase(group(2989, 56059)).findAssignmentId())
    }
}
