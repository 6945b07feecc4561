/*
 * Feeds offer product cards to the quantity-control count delegate, which counts visits through
 * CountCampaignVisitUseCaseImpl into a fake PrilaNixRepository. The fake records each experiment
 * passed to applyVariation, so the list shows how often, and for which experiment, a visit was
 * counted.
 */
package app.draderex

import androidx.lifecycle.MutableLiveData
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.checkout7.Product2
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry
import app.model.basket.TitleViewData
import bonus.LargeOfferProductCardViewData
import bonus.SmallOfferProductCardViewData
import experiments.Assignment
import image.source.ImageSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The quantity-control experiment's visit is counted once, on the first small offer card seen. */
@RunWith(RobolectricTestRunner::class)
class OfferCardWithSmallerQuantityControlABTestCountDelegateTest {

    private val visited = mutableListOf<Experiment>()

    /**
     * The login state is true, state is null and assignments are empty. Other calls do nothing,
     * apart from applyVariation, which records.
     */
    private val repository = object : PrilaNixRepository {
        override val loginState = MutableLiveData<Boolean?>(true)
        override val state = null
        override val assignmentsFlow = MutableStateFlow(Assignment(emptyList()))
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) {}
        // loadAssignments returns whatever the flow holds, here the empty assignment.
        override suspend fun loadAssignments(timestamp: String?) = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) {}
        override suspend fun recordVisit(campaignTypes: CampaignType) {}
        override suspend fun applyVariation(permission: Experiment) { visited += permission }
    }

    private val images = ImageSource.Urls(emptyList(), true)
    private val title = TitleViewData("Melk", 2, false, false)
    private val product = Product2(webshopId = 1L, title = "Melk")

    @Test
    fun `counts the visit once, only after a small card`() = runBlocking {
        val delegate = OfferCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(repository))
        // The large and small cards get identical arguments, so only the card's type decides
        // whether a visit counts.
        delegate(LargeOfferProductCardViewData(images, null, null, null, null, title, null, null, null, null, true, product, "quatevel", null))
        assertEquals(emptyList<Experiment>(), visited)

        val small = SmallOfferProductCardViewData(images, null, null, null, null, title, null, null, null, null, true, product, "quatevel", null)
        // The same delegate sees the small card twice and records one visit, so the once-only rule
        // holds across calls on one delegate.
        delegate(small)
        delegate(small)
        assertEquals(listOf<Experiment>(ExperimentRegistry.BrowseProductCardQuantityControlHeight), visited)
    }
}
