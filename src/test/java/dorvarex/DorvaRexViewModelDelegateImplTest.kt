/*
 * Builds DorvaRexViewModelDelegateImpl over hand-made collaborators: an assignments repository
 * holding an empty Assignment, a category repository answering a fixed Result2, a real
 * RegionRepository set to the Netherlands, and a tracker that appends to a shared list. Each test
 * calls started, which initializes the delegate on the main dispatcher and drains the Robolectric
 * main looper so the load has finished before state is read. The assertions cover the Success
 * list, the two Error states and the tracked click.
 */
package dorvarex

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.region.DeviceRegionSelector
import app.region.ObserveRegionUseCase
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.taxonomy.TaxonomyClickEvent
import app.taxonomy.TaxonomyEventParams
import app.taxonomy2.TaxonomyProductListModel
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import app.util.result.ApiError
import evteTro.presenter.ProgressIndicatorState
import experiments.Assignment
import experiments.SiteSpectTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import product.model.DorvaRexModel
import result.Result2
import taxonomy.data.DorvaRexRepository
import taxonomy.data.TaxonomyRequestError
import taxonomy.items.ShelfItemModel

/** The Products tab's category list: loaded on start, empty and failed loads as error states, clicks tracked. */
@RunWith(RobolectricTestRunner::class)
class DorvaRexViewModelDelegateImplTest {
    /**
     * Robolectric's application, needed by DeviceRegionSelector and RegionPreferences.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared by every delegate a test starts; the click test reads its last entry.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()

    /**
     * Assignment repository with no login state and no tokens, in which every write or record call
     * does nothing.
     */
    private class Assignments : PrilaNixRepository {
        override val loginState: LiveData<Boolean?> = MutableLiveData()
        override val state: SiteSpectTokens? = null
        // Holds one empty Assignment; loadAssignments returns this same value.
        override val assignmentsFlow: StateFlow<Assignment> = MutableStateFlow(Assignment(emptyList()))
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) = Unit
        override suspend fun loadAssignments(timestamp: String?): Assignment = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) = Unit
        override suspend fun recordVisit(campaignTypes: CampaignType) = Unit
        override suspend fun applyVariation(permission: Experiment) = Unit
    }

    /**
     * Answers the category list request with the given result whatever forceRefresh is, and
     * answers both product lookups with null.
     */
    private class Categories(val result: Result2<TaxonomyRequestError, List<DorvaRexModel>>) : DorvaRexRepository {
        override suspend fun getTaxonomyList(forceRefresh: Boolean) = result
        override suspend fun getTaxonomyProductsById(id: Long): TaxonomyProductListModel? = null
        override suspend fun getTaxonomyProductsByTitle(title: String): TaxonomyProductListModel? = null
    }

    /**
     * Order matters here: initialize starts the load on Dispatchers.Main.immediate, and idling the
     * main looper runs the queued work, so state already holds the final value when this returns.
     */
    private fun started(result: Result2<TaxonomyRequestError, List<DorvaRexModel>>): DorvaRexViewModelDelegateImpl {
        val assignments = Assignments()
        // The region is set before the delegate is built, so ObserveRegionUseCase starts from the
        // Netherlands.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
        val tracker = object : EventTracker {
            // Keeps every event, so assertions can read what the delegate sent.
            override fun track(event: AnalyticsEvent) { tracked += event }
            override fun trackReferrer(referrer: Uri) = Unit
        }
        return DorvaRexViewModelDelegateImpl(tracker, ObserveRegionUseCase(regions), ObserveAssignmentsUseCase(assignments),
            Categories(result), CountCampaignVisitUseCaseImpl(assignments)).apply {
            // Browse is the screen type that later appears as the tracked event's third parameter.
            initialize(CoroutineScope(Dispatchers.Main.immediate), DorvaRexScreenType.Browse)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun categoriesFollowThePreviouslyBoughtHeader() {
        val delegate = started(Result2.Success(listOf(DorvaRexModel(1, "Groente"), DorvaRexModel(2, "Kaas"))))

        // The cast fails the test unless the load ended in Success.
        val state = delegate.state.value as DorvaRexState.Success
        // Index 0 is the header item, so the categories follow from index 1 in the order given.
        assertTrue(state.taxonomies[0] is ShelfItemModel.TaxonomyHeaderItem)
        assertEquals(listOf("Groente", "Kaas"), state.taxonomies.drop(1).map { (it as ShelfItemModel.TaxonomyItem).taxonomy.title })
    }

    @Test
    fun noCategoriesIsTheEmptyStateAndAFailedLoadItsError() {
        // An empty successful list maps to the EMPTY indicator, not to a Success holding only the
        // header.
        assertEquals(DorvaRexState.Error(ProgressIndicatorState.EMPTY), started(Result2.Success(emptyList())).state.value)
        // A NoConnection network error maps to ERROR_NO_CONNECTION.
        assertEquals(DorvaRexState.Error(ProgressIndicatorState.ERROR_NO_CONNECTION),
            started(Result2.Failure(TaxonomyRequestError.NetworkRequestError(ApiError.NoConnection))).state.value)
    }

    @Test
    fun aCategoryClickIsTrackedWithItsIndexAndTitle() {
        val delegate = started(Result2.Success(listOf(DorvaRexModel(7, "Kaas"))))
        // Index 1 is the single category, placed after the header.
        val kaas = (delegate.state.value as DorvaRexState.Success).taxonomies[1] as ShelfItemModel.TaxonomyItem

        delegate.onSubTaxonomyClicked(1, kaas)

        // The event carries the index as passed (1), the category's title and the screen type's
        // name.
        assertEquals(TaxonomyClickEvent(TaxonomyEventParams(1, "Kaas", "Browse")), tracked.last())
    }
}
