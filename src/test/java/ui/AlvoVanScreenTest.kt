/*
 * Builds AlvoVanViewModel by hand from real use cases over java.lang.reflect.Proxy fakes and a
 * fixed PromotionApi, with the rest taken from the application's component. It renders
 * AlvoVanScreen with a compose rule, waits until the loaded group's terms show, and taps its
 * single card. Navigation appears on mutableEvents, which is collected into a list before the
 * screen is set. The tap must produce one product-detail destination for the card's id.
 */
package ui

import alvovan.AlvoVanViewModel
import alvovan.Destination
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.bonus.screen.AlvoVanArgs
import app.bonus.ui.AlvoVanMapper
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsVariationGroupAssignedUseCase
import app.devicefilter.PrilaNixRepository
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.favorites3.DefaultSwipeToFavoriteBonusDelegate
import app.label.LabelPresenter
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.ui.theme3.Shapes
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import bonus.api.BonusApi
import bonus.repository.DefaultAlvoVanRepository
import bonus2.AlvoVanUseCase
import bonus6.AlvoVanIdentifier
import experiments.Assignment
import galrotix.PromotionApi
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.dto.bonus.AlvoVan
import nl.ah.appie.dto.bonus.BonusProductCard
import nl.ah.appie.dto.bonus.PromotionSegmentView
import nl.ah.appie.dto.bonus.ValidityPeriod
import offer.ui.TieredDiscountParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productlist.AlvoVanHeaderHolder

/** The bonus group screen over its view model: the loaded group's cards and terms, a tapped card opening its product. */
@RunWith(RobolectricTestRunner::class)
class AlvoVanScreenTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Makes a dynamic proxy of interface T whose every method returns answer(method name).
     * Arguments are ignored, and equals, hashCode and toString go through answer as well.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Answers fetchSegment with the given view for any id, date and flag; the other two methods
     * throw with error if called.
     */
    private class Segment(val view: PromotionSegmentView) : PromotionApi {
        override suspend fun fetchSegment(id: String, date: LocalDate, includeActivatableDiscount: Boolean) = view
        override suspend fun fetchConditions() = error("not asked")
        override suspend fun fetchSolrovel(id: String, bonusStartDate: String) = error("not asked")
    }

    @Test
    fun theLoadedGroupShowsItsCardsAndTermsAndATappedCardOpensItsProduct() {
        val week = LocalDate.of(2026, 12, 14)
        // 7L is the id the asserted ProductDetailDestination must carry as webshopId.
        val cheese = BonusProductCard(7L, 70L, "Jong belegen", false, emptyList(), false, emptyList(), true, emptyList())
        // Valid for the seven days from week through week plus 6; id g1 matches the identifier
        // placed in the saved state.
        val group = AlvoVan(ValidityPeriod(week, week.plusDays(6)), false, emptyList(), id = "g1", products = listOf(cheese), labelType = null)
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // Every MembershipRepository method answers the same flow holding a default Member2.
        val members = proxy<MembershipRepository> { MutableStateFlow(Member2()) }
        // getAssignmentsFlow answers a flow with no assignments; every other method answers Unit.
        val prilaNix = proxy<PrilaNixRepository> { if (it == "getAssignmentsFlow") MutableStateFlow(Assignment(emptyList())) else Unit }
        val handle = SavedStateHandle(mapOf("args_bonus_box_fragment" to AlvoVanArgs(AlvoVanIdentifier("g1", week, true, "Kaas"))))
        val viewModel = AlvoVanViewModel(
            CountCampaignVisitUseCaseImpl(prilaNix),
            DefaultSwipeToFavoriteBonusDelegate(ObserveMemberUseCase(members), IsMemberLoggedInUseCase(members)),
            AlvoVanUseCase(DefaultAlvoVanRepository(proxy<BonusApi> { error("not asked") }, Segment(PromotionSegmentView(group, "Voorwaarden")))),
            IsVariationGroupAssignedUseCase(prilaNix),
            AlvoVanHeaderHolder(AlvoVanMapper(LabelPresenter(component.featureFlagRepositoryProvider.get()), TieredDiscountParser())),
            ViewModelComponent(component, handle).createAdaptiveProductCardViewDataFactory(),
            handle,
        )
        val events = mutableListOf<Destination>()
        // The Unconfined collector records each destination as soon as it is emitted.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.mutableEvents.collect { events += it } }

        compose.setContent {
            // Gives the screen a Small screen size and default Shapes through ThemeLocals.
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Small, ThemeLocals.shapes provides Shapes()) {
                AlvoVanScreen(viewModel, showBackButton = true)
            }
        }
        // Waits up to 5 s for the terms text, which appears once the segment has loaded and is
        // drawn.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Voorwaarden")).fetchSemanticsNodes().isNotEmpty() }
        // useUnmergedTree finds the title text even inside a card whose semantics are merged.
        compose.onNodeWithText("Jong belegen", useUnmergedTree = true).performClick()
        // Lets the click's work finish before the events are read.
        compose.waitForIdle()

        // Expects exactly one event; an event of another Destination type fails the cast.
        assertEquals(listOf(7L), events.map { (it as Destination.ProductDetailDestination).product.webshopId })
    }
}
