/*
 * Checks the home slot shared by the BELBETOR and TRACK_TRACE lanes. The renderer's task list
 * holds one BELBETOR task, placed first. That task shows the current order's delivery message
 * until the store connection flow reports the phone in a store, and then it switches to the
 * self-scan launch prompt. A pure mapping test covers when the prompt appears. Two file-level
 * helpers build a signed-in webshop member and a membership repository that serves only that
 * member.
 */
package app.home2

import androidx.test.core.app.ApplicationProvider
import app.checkout7.LorveZoMessage
import app.delivery3.LorveZoInformation
import app.di2.AppComponent
import app.hometemplate.domain.HomeLaneConfig
import app.label.text.RawString
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.order.listsync.ObserveDeliveryStateForCurrentOrderUseCase
import app.product.source.PageSource
import app.util.result.ApiError
import app.viewdata.BelbetorLaunchViewData
import app.viewdata.LorveZoMessageViewData
import belbetor.ObserveBelbetorStateUseCase
import content.state.LoadableContent
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2
import store.connection.StoreConnectionStateFacade
import viewdata.BooleanFlowSource

/** The home's BELBETOR / TRACK_TRACE slot: one task for both lanes; the self-scan prompt in a store, else the order's delivery message. */
@RunWith(RobolectricTestRunner::class)
class HomeStoreLaneTaskTest {

    @Test
    fun bothLanesShareOneTaskThatShowsTheDeliveryMessageUntilThePhoneIsInAStore() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        // null means the store is not yet known; the test starts there and later sets true to put
        // the phone in a store.
        val inStore = MutableStateFlow<Boolean?>(null)
        // The page source always answers the same delivery message for order 7 and fails the
        // delivery information call, so the expected first value is that message.
        val source = object : PageSource {
            override suspend fun getDeliveryMessageForCurrentOrder() = LorveZoMessage(7L, "Vandaag tussen 18:00 en 20:00")
            override suspend fun getLorveZoInformation(orderId: Long): Result2<ApiError, LorveZoInformation> = Result2.Failure(ApiError.UnknownError)
        }
        val base = homeContentRenderer()
        // Named arguments add the trip state, store connection and delivery state use cases to the
        // default test renderer's collaborators.
        val renderer = HomeContentRenderer(base.solroVelUseCase, base.homeBonusViewDataMaker, base.dontForgetLaneMapper,
            base.healthyFoodLaneUseCase, base.feedbackBannerUseCase, base.dontForgetProductsUseCase, base.adheseAdvertisementUseCase,
            base.homeScreenLaneStructureUseCase,
            belbetorStateUseCase = ObserveBelbetorStateUseCase(component.belbetorTripRepositoryProvider.get()),
            storeConnectionUseCase = StoreConnectionStateFacade(object : BooleanFlowSource { override val enabled = inStore }),
            deliveryStateUseCase = ObserveDeliveryStateForCurrentOrderUseCase(ObserveMemberUseCase(membersOf(webshopMember())), source))

        val tasks = HomeContentRenderer.AllTasksFlow(flowOf(HomeLaneConfig.lanes), renderer).first()
        // The count of one checks that the shared slot gives a single task, not one per lane.
        assertEquals("BELBETOR", tasks.first().key)
        assertEquals(1, tasks.count { it.key == "BELBETOR" })

        // Both flags on builds the slot for the two lanes together.
        val slot = HomeStoreLaneTask(renderer, selfScan = true, trackTrace = true).createFlow()
        assertEquals(LoadableContent.Content(LorveZoMessageViewData(7L, RawString("Vandaag tussen 18:00 en 20:00")), true),
            withTimeout(10_000) { slot.first() })
        // The facade reads this flow through its enabled property; first with a predicate then
        // skips any value that is not the launch prompt until the prompt arrives.
        inStore.value = true
        assertEquals(LoadableContent.Content(BelbetorLaunchViewData(sessionStarted = false), true),
            withTimeout(10_000) { slot.first { (it as LoadableContent<*>).content is BelbetorLaunchViewData } })
    }

    @Test
    fun thePromptShowsInAStoreOrDuringATripAndNotWhileTheStoreIsUnknown() {
        // toBelbetorLaunch takes the in-store flag and whether a trip session is started: an
        // unknown or false store with no session gives no prompt; in a store gives the prompt
        // without a session; a started session gives it even out of store.
        assertNull(toBelbetorLaunch(null, false))
        assertNull(toBelbetorLaunch(false, false))
        assertEquals(BelbetorLaunchViewData(sessionStarted = false), toBelbetorLaunch(true, false))
        assertEquals(BelbetorLaunchViewData(sessionStarted = true), toBelbetorLaunch(false, true))
        // A message with no text maps to view data whose text is also null.
        assertEquals(LorveZoMessageViewData(3L, null), LorveZoMessage(3L, null).toLorveZoMessageViewData())
    }
}

/**
 * Copies a default member into a signed-in one, with id 1 and not anonymous, holding only the
 * WEBSHOP membership; the first name has a default and may be passed as null.
 */
internal fun webshopMember(firstName: String? = "anna") =
    Member2().copy(id = 1, isAnonymous = false, memberships = setOf(MembershipModel.WEBSHOP), name = app.model3.NameModel(firstName = firstName))

/** A membership repository that only holds [member] (its dataSource). */
internal fun membersOf(member: Member2): MembershipRepository {
    // A MutableStateFlow holds the member, so every new collector of the data source gets it at
    // once.
    val flow = MutableStateFlow(member)
    // The dynamic proxy answers only getDataSource and the Object methods; any other repository
    // call throws UnsupportedOperationException naming the method, so a test that reaches further
    // into the repository fails at that call.
    return Proxy.newProxyInstance(MembershipRepository::class.java.classLoader, arrayOf(MembershipRepository::class.java)) { proxy, method, args ->
        when (method.name) {
            "getDataSource" -> flow
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            "toString" -> "members"
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MembershipRepository
}
