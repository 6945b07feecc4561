/*
 * Builds a bonus category view model through ViewModelComponent, using the arguments that
 * BonusCategory.create puts in its bundle. The view model gets an offers store holding one weekly
 * period and a section source that answers only for the section id "s2". The test idles the main
 * looper until the state leaves loading. It then checks that the page title is the category's
 * title and that the section's offers arrive as product cards in their original order.
 */
package app.bonus.category

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.di2.createBonusCategoryViewModel
import app.label.text.RawString
import app.navigation.destinations.BonusPeriodSelectionArgs
import app.offers.BonusPeriods
import app.viewdata2.CategoryState
import app.viewdata2.ListItemViewData
import bonus6.BonusMarker
import bonus6.BonusPeriodModel
import bonus6.ContentItem2
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import nl.ah.appie.app.AppieApplication
import offers.activation.OfferDetailsRemoteSource
import offers.activation.OffersStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Result2

/**
 * A bonus category page as the program makes it: BonusCategory's arguments, its view model from
 * ViewModelComponent (the app's card mappers and cart presenter) over stand-in periods and sections. The section is
 * found by its title among the week's sections and its offers show as product cards under the page's title.
 */
@RunWith(RobolectricTestRunner::class)
class BonusCategoryPageTest {

    /**
     * The Robolectric application is the app's own class, so its generated component supplies
     * every dependency the test does not pass in itself.
     */
    private val app = RuntimeEnvironment.getApplication() as AppieApplication
    private val component = app.generatedComponent() as AppComponent

    /**
     * The period runs from start to start plus six days. The same start and end go into the
     * arguments, so the view model asks for the same period that the store holds.
     */
    private val start = LocalDate.of(2026, 12, 14)
    private val end = start.plusDays(6)
    private val cheese = Product2(webshopId = 1L, title = "Kaas")
    private val milk = Product2(webshopId = 2L, title = "Melk")

    @Test
    fun theCategoryLoadsTheOffersOfItsSectionAsProductCards() {
        // The store's only period contains one section, named "Zuivel" with id "s2". The view
        // model finds the section by the name in its arguments, then fetches offers by the
        // section's id.
        val period = BonusPeriodModel(start, end, emptyList(), null, emptyList(),
            listOf(ContentItem2.Section("Zuivel", ContentItem2.Kind.SECTION, null, id = "s2")), true)
        val store = object : OffersStore {
            override fun getOffersFlow(): Flow<Unit> = flowOf(Unit)
            override fun getOffersState(): Flow<BonusPeriods> = emptyFlow()
            override suspend fun getOffersList(): List<BonusPeriodModel> = listOf(period)
            override fun clearCache() = Unit
        }
        // getValue throws for any id other than "s2", so if the id lookup goes wrong the test
        // fails instead of showing an empty list.
        val sections = object : OfferDetailsRemoteSource {
            override suspend fun fetchOfferDetails(identifier: String) =
                Result2.Success(mapOf("s2" to listOf<BonusMarker>(cheese, milk)).getValue(identifier))
            override suspend fun submitOffer(identifier: String) = emptyList<BonusMarker>()
        }
        val arguments = BonusCategory.create("Zuivel", "Zuivel en eieren", BonusCategoryStyle.Bonus, start, end)
            .requireArguments()
        // Copies the bundle key by key into a SavedStateHandle, the form in which the view model
        // reads its arguments.
        val savedState = SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) })

        val viewModel = ViewModelComponent(component, savedState).createBonusCategoryViewModel(store, sections)
        // Polls for at most 500 rounds of 10 ms, about five seconds. return@repeat only ends the
        // current round, so once loading is over the remaining rounds just idle the looper without
        // sleeping.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.stateFlow.value !is CategoryState.LoadingState) return@repeat
            Thread.sleep(10)
        }

        // The cast throws if the state is still loading or is an error, which fails the test with
        // that state's class.
        val state = viewModel.stateFlow.value as CategoryState.SuccessState
        assertEquals(RawString("Zuivel en eieren"), state.categoryTitle)
        // Each offer becomes one product card that keeps its source product, and the cards keep
        // the order the source returned.
        assertEquals(listOf(cheese, milk), state.items.map {
            (it as ListItemViewData.ProductCardListItemViewData).defaultProductCardViewData.originalProduct
        })
    }
}
