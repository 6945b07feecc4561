/*
 * Builds ProductSubTaxonomyViewModel directly over a fake shelf repository that logs each lookup,
 * a no-op event tracker and a region set to the Netherlands, then idles the main looper so the
 * initial load finishes. The saved-state arguments choose the lookup: an id loads by id, and the
 * deep-link flag loads by the slug given as title. A throwing lookup leaves the error state with
 * the saved title, and doRequest after clearing the failure reaches success.
 */
package app.fenvotia.presentation

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics7.EventTrackerDelegate
import app.label.text.RawString
import app.performance.DynatraceActions
import app.performance.PerformanceTracker
import app.productcatalog.DorvaRexLoader
import app.productcatalog.DorvaRexReader
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.taxonomy2.TaxonomyProductListModel
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import product.model.DorvaRexModel
import result.Result2
import taxonomy.data.DorvaRexRepository
import taxonomy.data.TaxonomyRequestError

/** A product shelf's sub-taxonomy screen: loaded by id (or by slug from a deep link), failures as the error state, retry. */
@RunWith(RobolectricTestRunner::class)
class ProductSubTaxonomyViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The parent has id 1, slug "wijn" and Nix18 set, and it has two sub-shelves; the fake returns
     * it only for that id or slug.
     */
    private val shelf = TaxonomyProductListModel(
        DorvaRexModel(id = 1, title = "Wijn", isNix18 = true, slugifiedName = "wijn"),
        listOf(DorvaRexModel(id = 11, title = "Rode wijn"), DorvaRexModel(id = 12, title = "Witte wijn")),
    )

    /**
     * fail is a var so that a test can switch from a failing load to a working retry.
     */
    private class Shelves(var fail: Boolean, val shelf: TaxonomyProductListModel) : DorvaRexRepository {
        // Records each lookup as "id N" or "slug S", so tests can assert which path the view model
        // took and how many times.
        val asked = mutableListOf<String>()
        override suspend fun getTaxonomyList(forceRefresh: Boolean): Result2<TaxonomyRequestError, List<DorvaRexModel>> =
            Result2.Success(emptyList())
        override suspend fun getTaxonomyProductsById(id: Long): TaxonomyProductListModel? {
            asked += "id $id"
            if (fail) throw IOException("offline")
            // Any other id gives null rather than an error.
            return shelf.takeIf { it.parent.id == id }
        }
        override suspend fun getTaxonomyProductsByTitle(title: String): TaxonomyProductListModel? {
            asked += "slug $title"
            return shelf.takeIf { it.parent.slugifiedName == title }
        }
    }

    private fun viewModel(shelves: Shelves, vararg args: Pair<String, Any?>): ProductSubTaxonomyViewModel {
        // A real region repository backed by the app's preferences; setting the Netherlands
        // decides what HasRegionFeatureUseCase answers for the Nix18 banner.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)).apply { setRegion(Region.NETHERLANDS) }
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: Uri) = Unit
        }
        // The main looper is idled right after construction, so the load started there has run
        // before a test reads uiStateFlow.
        return ProductSubTaxonomyViewModel(
            EventTrackerDelegate(tracker), SavedStateHandle(mapOf(*args)), HasRegionFeatureUseCase(FeatureRegionMap(regions)),
            DorvaRexReader(shelves), DorvaRexLoader(shelves), PerformanceTracker(DynatraceActions),
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun loadsTheShelfOfItsIdWithItsSubShelves() {
        val shelves = Shelves(fail = false, shelf)
        val state = viewModel(shelves, "id" to 1L, "title" to "Wijn").uiStateFlow.value as TitledState.Success

        assertEquals(listOf("id 1"), shelves.asked)
        assertEquals(RawString("Wijn"), state.title)
        assertEquals(listOf("Rode wijn", "Witte wijn"), state.taxonomies.map { it.taxonomy.title })
        // A Nix18 shelf in the Netherlands (whose region has the Nix18 banner) shows the banner.
        assertTrue(state.showNix18)
    }

    @Test
    fun aDeepLinkLoadsTheShelfBySlug() {
        val shelves = Shelves(fail = false, shelf)
        // With the deep-link flag and no id, the title value is used as the slug.
        val state = viewModel(shelves, "sub_taxonomy_overview_deep_link" to true, "title" to "wijn").uiStateFlow.value

        assertEquals(listOf("slug wijn"), shelves.asked)
        assertEquals(2, (state as TitledState.Success).taxonomies.size)
    }

    @Test
    fun aFailedLoadIsTheErrorStateAndRetryLoadsAgain() {
        val shelves = Shelves(fail = true, shelf)
        val viewModel = viewModel(shelves, "id" to 1L, "title" to "Wijn")
        // The error state still carries the saved title and the exception that was thrown.
        val error = viewModel.uiStateFlow.value as TitledState.Error
        assertEquals(RawString("Wijn"), error.title)
        assertTrue(error.error is IOException)

        shelves.fail = false
        // doRequest starts the load again; idling the looper lets it finish before the state is
        // read.
        viewModel.doRequest()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.uiStateFlow.value is TitledState.Success)
    }
}
