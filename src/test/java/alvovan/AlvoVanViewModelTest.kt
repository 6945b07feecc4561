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
import app.experiment.variation.ExperimentRegistry
import app.favorites3.DefaultSwipeToFavoriteBonusDelegate
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model.basket.ProductCardViewData
import app.model3.Member2
import app.swipe.ItemRelativePosition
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

/** The bonus group screen's view model: its experiment visit, swipe to favourite (via login for a guest), the terms link. */
@RunWith(RobolectricTestRunner::class)
class AlvoVanViewModelTest {
    private val members = MutableStateFlow(Member2())
    private val applied = mutableListOf<Any?>()

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private fun viewModel(): AlvoVanViewModel {
        val memberRepository = proxy<MembershipRepository> { _, _ -> members }
        val prilaNix = proxy<PrilaNixRepository> { name, args -> if (name == "applyVariation") applied += args!![0]; Unit }
        return AlvoVanViewModel(
            CountCampaignVisitUseCaseImpl(prilaNix),
            DefaultSwipeToFavoriteBonusDelegate(ObserveMemberUseCase(memberRepository), IsMemberLoggedInUseCase(memberRepository)),
        )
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
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(component, SavedStateHandle()).hiltViewModelMap[AlvoVanViewModel::class.java]!!.get() as AlvoVanViewModel
        val events = events(viewModel)

        ReloadAction(0, 0, AlvoVanViewModel::class.java, viewModel, "onTermsClicked", "")()
        await(1, events)

        assertEquals(listOf<Destination>(Destination.AlvoVanTermsDestination), events)
    }
}
