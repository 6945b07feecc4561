/*
 * Checks GetAndCountBubbleIconABGroupUseCase over a reflective PrilaNixRepository that answers
 * only two methods. One is the assignment flow, built from the groups a test passes, and the other
 * is applyVariation, which records its argument. The use case runs once with the
 * BubblePriceFavoriteIcon variantTwo group assigned and once with none, and both runs must record
 * the experiment.
 */
package app.cooking.bubbleicon

import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ExperimentRegistry
import app.model.BubbleCollection
import experiments.Assignment
import experiments.Campaign
import experiments.VariationGroup
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The cooking lane's bubble icon: the price-favourite logo in the experiment's variant, the recipe photo otherwise; each call counts the visit. */
class GetAndCountBubbleIconABGroupUseCaseTest {
    /**
     * The arguments passed to applyVariation, one per counted visit.
     */
    private val counted = mutableListOf<Any?>()

    private fun useCase(vararg assigned: VariationGroup): GetAndCountBubbleIconABGroupUseCase {
        // The proxy sees the Kotlin property assignmentsFlow as getAssignmentsFlow. Any other call
        // fails with the method's name, so an unexpected repository use shows up at once.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrilaNixRepository::class.java)) { _, method, args ->
            when (method.name) {
                "getAssignmentsFlow" -> MutableStateFlow(Assignment(assigned.toList()))
                "applyVariation" -> counted.add(args[0]).let { Unit }
                else -> error(method.name)
            }
        } as PrilaNixRepository
        return GetAndCountBubbleIconABGroupUseCase(ObserveAssignmentsUseCase(repository), CountCampaignVisitUseCaseImpl(repository))
    }

    @Test
    fun theVariantShowsTheLogoTheRestThePhotoAndEachCallIsCounted() = runBlocking {
        val variant = ExperimentRegistry.BubblePriceFavoriteIcon.variantTwo
        // The group uses variantTwo's own campaign and group ids, so it stands for that variant.
        val group = VariationGroup(Campaign(id = variant.campaignId, name = "bubble icon", liveVariables = null), "logo",
            id = variant.id, isControlGroup = false, isCounted = true, liveVariables = null)

        assertEquals(BubbleCollection.LOGO, useCase(group)())
        assertEquals(BubbleCollection.PHOTO, useCase()())
        assertEquals(listOf<Any>(ExperimentRegistry.BubblePriceFavoriteIcon, ExperimentRegistry.BubblePriceFavoriteIcon), counted)
    }
}
