package app.home.notification

import androidx.test.core.app.ApplicationProvider
import app.belbetor.TripRepositoryWrapper
import app.campaign2.SpectRepositoryOwner
import app.checkout7.LorveZoMessage
import app.delivery3.LorveZoInformation
import app.di2.AppComponent
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.order.listsync.ObserveDeliveryStateForCurrentOrderUseCase
import app.product.source.PageSource
import app.promotion2.BannerModel
import app.util.result.ApiError
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2
import store.connection.StoreConnectionStateFacade
import viewdata.BooleanFlowSource

/** A running trip wins over a store connection, and both over the current order's track & trace message. */
@RunWith(RobolectricTestRunner::class)
class ObserveNotificationBannerUseCaseTest {
    private val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent

    @Test
    fun aRunningTripWinsOverAStoreConnectionAndBothOverTheTrackAndTraceMessage() = runBlocking {
        val message = LorveZoMessage(7L, "Vandaag tussen 18:00 en 20:00")
        val source = object : PageSource {
            override suspend fun getDeliveryMessageForCurrentOrder() = message
            override suspend fun getLorveZoInformation(orderId: Long): Result2<ApiError, LorveZoInformation> = Result2.Failure(ApiError.UnknownError)
        }
        val webshop = MutableStateFlow(Member2().copy(isAnonymous = false, memberships = setOf(MembershipModel.WEBSHOP)))
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
            if (method.name == "getDataSource") webshop else throw UnsupportedOperationException(method.name)
        } as MembershipRepository
        val store = MutableStateFlow<Boolean?>(null)
        val trips = component.belbetorTripRepositoryProvider.get()
        val banner = ObserveNotificationBannerUseCase(NotificationBannerUseCases(
            ObserveDeliveryStateForCurrentOrderUseCase(ObserveMemberUseCase(members), source),
            TripRepositoryWrapper(trips),
            StoreConnectionStateFacade(object : BooleanFlowSource { override val enabled = store }),
            SpectRepositoryOwner(component.prilaNixRepositoryProvider.get()),
        ))

        assertEquals(Result.success(BannerModel.LorveZoMessageBannerModel(message)), banner().first())
        store.value = true
        assertEquals(Result.success(BannerModel.BelbetorLaunchBannerModel(isSessionStarted = false)), banner().first())
        trips.belbetorStarted.value = true
        assertEquals(Result.success(BannerModel.BelbetorLaunchBannerModel(isSessionStarted = true)), banner().first())
    }
}
