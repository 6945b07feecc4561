package alvovan

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.checkout7.Product2
import app.devicefilter.PrilaNixRepository
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.document.actions.ProductAddHandler
import app.document.actions.ReloadAction
import app.document.actions.RetryHandler
import app.experiment.variation.ExperimentRegistry
import app.favorites3.DefaultSwipeToFavoriteBonusDelegate
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model.basket.ProductCardViewData
import app.model3.Member2
import app.swipe.ItemRelativePosition
import app.bonus.screen.AlvoVanArgs
import app.bonus.screen.ProductListContent
import app.bonus.screen.ProductListItem
import app.bonus.ui.AlvoVanMapper
import app.campaign2.IsVariationGroupAssignedUseCase
import app.label.LabelPresenter
import app.label.text.RawString
import bonus.api.BonusApi
import bonus.repository.DefaultAlvoVanRepository
import bonus2.AlvoVanUseCase
import bonus6.AlvoVanIdentifier
import evteTro.presenter.ProgressIndicatorState
import experiments.Assignment
import galrotix.PromotionApi
import java.time.LocalDate
import nl.ah.appie.dto.bonus.AlvoVan
import nl.ah.appie.dto.bonus.BonusProductCard
import nl.ah.appie.dto.bonus.PromotionSegmentView
import nl.ah.appie.dto.bonus.ValidityPeriod
import nl.ah.appie.framework.network.error.RequestException
import offer.ui.TieredDiscountParser
import productlist.AlvoVanHeaderHolder
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bonus group screen's view model: its experiment visit, the group's page loaded into the screen state, swipe to favourite
 * (via login for a guest), the terms link. */
@RunWith(RobolectricTestRunner::class)
class AlvoVanViewModelTest {
    private val members = MutableStateFlow(Member2())
    private val applied = mutableListOf<Any?>()

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private val week = LocalDate.of(2026, 12, 14)
    private val args = mapOf("args_bonus_box_fragment" to AlvoVanArgs(AlvoVanIdentifier("g1", week, true, "Kaas")))
    private val component get() = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    private class Segments(val answer: () -> PromotionSegmentView) : PromotionApi {
        override suspend fun fetchSegment(id: String, date: LocalDate, includeActivatableDiscount: Boolean) = answer()
        override suspend fun fetchConditions() = error("not asked")
        override suspend fun fetchSolrovel(id: String, bonusStartDate: String) = error("not asked")
    }

    private fun viewModel(segment: () -> PromotionSegmentView = { throw RequestException(404) }): AlvoVanViewModel {
        val memberRepository = proxy<MembershipRepository> { _, _ -> members }
        val prilaNix = proxy<PrilaNixRepository> { name, args ->
            if (name == "applyVariation") applied += args!![0]
            if (name == "getAssignmentsFlow") MutableStateFlow(Assignment(emptyList())) else Unit
        }
        val handle = SavedStateHandle(args)
        return AlvoVanViewModel(
            CountCampaignVisitUseCaseImpl(prilaNix),
            DefaultSwipeToFavoriteBonusDelegate(ObserveMemberUseCase(memberRepository), IsMemberLoggedInUseCase(memberRepository)),
            AlvoVanUseCase(DefaultAlvoVanRepository(proxy<BonusApi> { _, _ -> error("not asked") }, Segments(segment))),
            IsVariationGroupAssignedUseCase(prilaNix),
            AlvoVanHeaderHolder(AlvoVanMapper(LabelPresenter(component.featureFlagRepositoryProvider.get()), TieredDiscountParser())),
            ViewModelComponent(component, handle).createAdaptiveProductCardViewDataFactory(),
            handle,
        )
    }

    private fun awaitContent(viewModel: AlvoVanViewModel): ProductListContent {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.uiState.value.content != ProductListContent.Loading) return viewModel.uiState.value.content
            Thread.sleep(10)
        }
        return viewModel.uiState.value.content
    }

    private fun events(viewModel: AlvoVanViewModel) = mutableListOf<Destination>().also { events ->
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.mutableEvents.collect { events += it } }
    }

    private fun await(count: Int, events: List<Destination>) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.size >= count) return
            Thread.sleep(10)
        }
    }

    @Test
    fun openingTheScreenCountsTheFilterAndSortingExperimentsVisit() {
        viewModel()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(ExperimentRegistry.BonusSegmentsFiltersSorting), applied)
    }

    @Test
    fun theGroupsPageBecomesItsHeaderItsProductCardsAndTheTermsAndAMissingGroupShowsEmpty() {
        val cheese = BonusProductCard(7L, 70L, "Jong belegen", false, emptyList(), false, emptyList(), true, emptyList())
        val group = AlvoVan(ValidityPeriod(week, week.plusDays(6)), false, emptyList(), id = "g1", products = listOf(cheese), labelType = null)
        val items = (awaitContent(viewModel { PromotionSegmentView(group, "Voorwaarden") }) as ProductListContent.Success).items

        assertEquals(listOf(ProductListItem.HeaderListItemViewData::class, ProductListItem.ProductCardListItemViewData::class,
            ProductListItem.BonusTermsFooterListItemViewData::class), items.map { it::class })
        assertEquals(ProductListItem.BonusTermsFooterListItemViewData(RawString("Voorwaarden")), items.last())
        assertEquals(ProductListContent.Error(ProgressIndicatorState.EMPTY), awaitContent(viewModel()))
    }

    @Test
    fun retryingAfterAFailedLoadLoadsTheGroupAgain() {
        val group = AlvoVan(ValidityPeriod(week, week.plusDays(6)), false, emptyList(), id = "g1", products = emptyList(), labelType = null)
        var calls = 0
        val viewModel = viewModel { if (calls++ == 0) throw RequestException(500) else PromotionSegmentView(group, "Voorwaarden") }
        val failed = awaitContent(viewModel)

        RetryHandler(0, 0, AlvoVanViewModel::class.java, viewModel, "retry", "retry()V")()
        repeat(500) { if (viewModel.uiState.value.content == failed) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        assertEquals(ProductListContent.Error::class, failed::class)
        assertEquals(ProductListContent.Success::class, viewModel.uiState.value.content::class)
    }

    @Test
    fun aGuestsSwipeAsksForLoginAndFavouritesTheProductOnceLoggedIn() {
        val viewModel = viewModel()
        val events = events(viewModel)
        val product = Product2(webshopId = 7L)
        val card = proxy<ProductCardViewData> { name, _ -> if (name == "getOriginalProduct") product else null }

        ProductAddHandler(2, 0, AlvoVanViewModel::class.java, viewModel, "onProductLeftSwiped", "")(ItemRelativePosition(0), card)
        await(1, events)
        members.value = Member2().copy(id = 1, isAnonymous = false)
        await(2, events)

        assertEquals(listOf(Destination.Login, Destination.AlmeTia(product)), events)
    }

    @Test
    fun theTermsLinkOpensTheTermsOfTheViewModelTheComponentMakes() {
        val viewModel = ViewModelComponent(component, SavedStateHandle(args)).hiltViewModelMap[AlvoVanViewModel::class.java]!!.get() as AlvoVanViewModel
        val events = events(viewModel)

        ReloadAction(0, 0, AlvoVanViewModel::class.java, viewModel, "onTermsClicked", "")()
        await(1, events)

        assertEquals(listOf<Destination>(Destination.AlvoVanTermsDestination), events)
    }
}
