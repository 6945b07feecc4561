/*
 * Tests that ProductCardWithSmallerQuantityControlABTestCountDelegate counts the quantity-control
 * experiment visit once, even when three taps come in while the first count is still waiting. The
 * repository records each applyVariation call and then suspends on `answer`, so the first count
 * cannot finish until the test completes it. The test taps three times, waits until a call is
 * recorded and a while longer, and only then lets the count finish.
 */
package app.productcard2

import androidx.lifecycle.MutableLiveData
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.checkout7.Product2
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry
import app.model.basket.PropertyIconListViewData
import app.model.basket.SmallProductCardViewData
import app.model.basket.TitleViewData
import app.pricing2.DefaultPriceComponentViewData
import app.pricing2.PriceDisplay
import app.ui.component.IntStateHolder
import experiments.Assignment
import image.source.ImageSource
import java.math.BigDecimal
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The quantity-control experiment's visit is counted once per delegate, however often a small card is tapped. */
@RunWith(RobolectricTestRunner::class)
class ProductCardWithSmallerQuantityControlABTestCountDelegateTest {

    /**
     * Synchronized because the count may add to the list on another thread while the test polls
     * it.
     */
    private val visited = Collections.synchronizedList(mutableListOf<Experiment>())
    /**
     * Completed by the test only once all taps are in; until then every applyVariation call stays
     * suspended.
     */
    private val answer = CompletableDeferred<Unit>()

    // The backend answers only once the test lets it, so a count is still running while the next tap comes in.
    private val repository = object : PrilaNixRepository {
        override val loginState = MutableLiveData<Boolean?>(true)
        override val state = null
        override val assignmentsFlow = MutableStateFlow(Assignment(emptyList()))
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) {}
        override suspend fun loadAssignments(timestamp: String?) = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) {}
        override suspend fun recordVisit(campaignTypes: CampaignType) {}
        // Records the call first, so the test can see that a count has started before it is
        // released.
        override suspend fun applyVariation(permission: Experiment) { visited += permission; answer.await() }
    }

    /**
     * A small card for product 1 titled "Gouda"; the test is about how often the count runs, not
     * about the card's content.
     */
    private val card = SmallProductCardViewData(
        ImageSource.Urls(emptyList(), true), null, false, null, false, null, null, null, null, null, false,
        TitleViewData("Gouda", 2, false, false), PropertyIconListViewData(emptyList()),
        DefaultPriceComponentViewData(false, PriceDisplay(BigDecimal("1.19")), null),
        null, null, false, false, null, Product2(webshopId = 1L), "Kaas", null,
    )

    @Test
    fun `taps while the first count is running count the visit once`() = runBlocking {
        // Each delegate has its own IntStateHolder, so the count is once per delegate.
        val delegate = ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(repository), IntStateHolder())

        // Three taps in a row, all made before the first count can finish.
        delegate(card)
        delegate(card)
        delegate(card)
        // Polls until the first count reaches applyVariation.
        while (visited.isEmpty()) delay(10)
        // 300 ms more gives the second and third taps time to start counts of their own if the
        // delegate would let them.
        delay(300)
        // Releases the suspended count or counts, so the test can finish.
        answer.complete(Unit)

        // Exactly one call, for BrowseProductCardQuantityControlHeight.
        assertEquals(listOf<Experiment>(ExperimentRegistry.BrowseProductCardQuantityControlHeight), visited.toList())
    }
}
