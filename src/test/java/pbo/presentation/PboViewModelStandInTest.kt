package pbo.presentation

import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.model.basket.ResponsiveProductCardViewData
import app.paging.PagingResult
import app.label.text.RawString
import app.preferences2.AppPreferences
import app.search2.PreviouslyBoughtSortOption
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import java.io.File
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pbo.SharedPreferencesSortOptionStorage

/**
 * The previously bought products (route previouslyBought) on their view model as the app's view model component makes
 * it: the member's purchases the stand-in backend answers (the products of orders.json and receipts.json), sorted by
 * department at first (each department's products behind its name); a picked sort option sorts them again and is kept for the next visit.
 */
@RunWith(RobolectricTestRunner::class)
class PboViewModelStandInTest {

    private fun viewModel(): PboViewModel {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        return ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(PboViewModel::class.java).get() as PboViewModel
    }

    private fun PboViewModel.shownIds(): List<Long> = uiState.value.filterState.dataOrNull!!.data
        .filterIsInstance<ResponsiveProductCardViewData>().map { it.smallProductCardViewData.originalProduct.webshopId }

    @Test
    fun thePurchasesShowByDepartment() {
        val viewModel = viewModel()
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> }
        assertEquals(listOf(100101L, 100102L, 100104L, 100201L, 100203L, 100302L, 100402L), viewModel.shownIds())
        assertEquals(7, viewModel.uiState.value.selectedCount)
        // Each department's cards behind its name.
        val shown = viewModel.uiState.value.filterState.dataOrNull!!.data.map {
            if (it is ResponsiveProductCardViewData) it.smallProductCardViewData.originalProduct.webshopId else (it as RawString).string
        }
        assertEquals(
            listOf("Groente, aardappelen", 100101L, 100102L, 100104L, "Zuivel, eieren", 100201L, 100203L, "Bakkerij", 100302L, "Frisdrank, sappen", 100402L),
            shown,
        )
    }

    @Test
    fun aPickedSortOptionSortsAgainAndIsKept() {
        val viewModel = viewModel()
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> }
        viewModel.onSortOptionSelected(PreviouslyBoughtSortOption.PURCHASE_FREQUENCY.name)
        awaitUntil { viewModel.uiState.value.filterState is PagingResult.DataState.Idle<*, *> && viewModel.shownIds().first() == 100201L }
        // Most items bought first (100201 and 100104 four times, in the order first bought).
        assertEquals(listOf(100201L, 100104L, 100203L, 100402L, 100101L, 100102L, 100302L), viewModel.shownIds())
        // No sections but by department.
        assertEquals(7, viewModel.uiState.value.filterState.dataOrNull!!.data.size)
        val stored = SharedPreferencesSortOptionStorage(AppPreferences(RuntimeEnvironment.getApplication())).getSortOption()
        assertEquals("PURCHASE_FREQUENCY", stored)
        // The next visit starts with the stored option.
        val next = viewModel()
        assertEquals(listOf("PURCHASE_FREQUENCY"), next.uiState.value.sortOptions.filter { it.isSelected }.map { it.rawName })
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
