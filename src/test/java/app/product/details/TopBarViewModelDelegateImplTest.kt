/*
 * Tests the product page's top bar delegate, built from real member, region and tracking use cases
 * over a proxied membership repository and a recording tracker. Each test first runs tapHeart,
 * which opens the delegate on a shared page state and an effect flow, gives it the product and
 * taps the heart. The member flow and the page state are then changed from the test, and the
 * effects the delegate sends are gathered in order in `sent`. The Unconfined scopes run the
 * launched work on the calling thread, so each assertion can check the results straight after the
 * action.
 */
package app.product.details

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.checkout7.Product2
import app.favorite.FavoriteComponent
import app.label.text.RawString
import app.member.holder.GetMemberUseCase
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model.basket.PropertyIconListViewData
import app.model3.Member2
import app.productimage.pager.PagerIndicatorViewData
import app.productimage.pager.PagerMode
import app.productimage.pager.ProductImagePagerViewData
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.topbar.FavorizeActionTopBarActionViewData
import app.topbar.ShareActionTopBarActionViewData
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import productdetail.viewdata.DefaultProductDetailHeaderViewData
import productdetail.viewdata.PriceHeaderViewData
import productdetail.viewdata.ProductDetailResult
import productdetail.viewdata.TitleViewData
import productdetail.viewdata.ViewDataItem
import region.GetRegionUseCase
import ui.event.NavigationEvent

/** The product page's top bar: the heart adds at once for a logged-in member, else sends Login and adds once the member logs in and the page loads again; share sends the product's link parts. */
@RunWith(RobolectricTestRunner::class)
class TopBarViewModelDelegateImplTest {
    /**
     * The application context from Robolectric, used only to build the region repository below.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A member with isAnonymous false, which the delegate takes as logged in; the second test
     * copies it with isAnonymous true to get a logged-out member.
     */
    private val member = Member2(
        id = 1, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(), isAnonymous = false,
    )
    /**
     * Setting this value is how a test logs the member out or in while the delegate is running.
     */
    private val memberFlow = MutableStateFlow(member)
    /**
     * A reflective MembershipRepository that answers only getDataSource, with memberFlow; any
     * other call throws UnsupportedOperationException naming the method, so a test fails at once
     * if the delegate needs more of the repository.
     */
    private val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
        if (method.name == "getDataSource") memberFlow else throw UnsupportedOperationException(method.name)
    } as MembershipRepository
    /**
     * Every event the delegate tracks, in order; the first test expects exactly one.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val tracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) { tracked += event }
        override fun trackReferrer(referrer: Uri) = Unit
    }
    /**
     * The first test reads its expected share base URL from this same use case, so the URL is not
     * written into the test.
     */
    private val region = GetRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app)))
    /**
     * The page starts loading product 7; loadPage replaces this with a loaded result, and that
     * change is what the second test's delayed add waits for.
     */
    private val state = MutableStateFlow<ViewDataItem>(ProductDetailResult.LoadingResult(7L))
    /**
     * Effects gathered by the collector in tapHeart, in the order they were sent.
     */
    private val sent = mutableListOf<ViewEvent>()
    /**
     * The delegate's scope is Unconfined, so work it launches runs during the call that starts it.
     */
    private val delegate = TopBarViewModelDelegateImpl(tracker, region, IsLoggedOutUseCase(GetMemberUseCase(members)),
        ObserveMemberUseCase(members), CoroutineScope(Dispatchers.Unconfined))

    /**
     * The collector is launched before invoke so it is already subscribed when the first effect is
     * sent; a shared flow without replay keeps nothing for a subscriber that comes later. The
     * buffer of 8 lets the delegate emit without waiting on the collector.
     */
    private fun tapHeart() {
        val effects = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 8)
        CoroutineScope(Dispatchers.Unconfined).launch { effects.collect { sent += it } }
        delegate.invoke(TopBarViewModelDelegate.Params(state, effects))
        // Product 7 titled "Wijn" supplies the id in AddProductToFavorites(7) and the title and id
        // used for sharing.
        delegate.onProductAdded(Product2(webshopId = 7L, title = "Wijn"))
        delegate.onAction(NavigationEvent.TopAppBarIconClickedEvent(FavorizeActionTopBarActionViewData()))
    }

    /**
     * Sets product 7 as loaded, with a header of title "Wijn", an empty image pager, no property
     * icons and "75 cl" as unit text.
     */
    private fun loadPage() {
        state.value = ProductDetailResult.Success(7L, DefaultProductDetailHeaderViewData(
            TitleViewData(RawString("Wijn")),
            ProductImagePagerViewData(emptyList(), PagerIndicatorViewData(emptyList()), PagerMode.PAGER, false),
            PropertyIconListViewData(emptyList()), RawString("75 cl"), PriceHeaderViewData(false, null, null), null,
        ), emptyList())
    }

    @Test
    fun theHeartTracksTheTapAndAddsAtOnceForALoggedInMemberAndShareSendsTitleBaseUrlAndItemId() {
        tapHeart()
        delegate.onAction(NavigationEvent.TopAppBarIconClickedEvent(ShareActionTopBarActionViewData))

        // single() also fails if the tap tracked more or fewer than one event.
        assertEquals("Favoriet toevoegen", (tracked.single() as FavoriteComponent).component.innerText)
        // Both actions must come in this order, and nothing else may be sent.
        assertEquals(listOf(ProductDetailsAction.AddProductToFavorites(7L),
            ProductDetailsAction.ShareProduct("Wijn", region().websiteBaseUrl, "wi7")), sent)
    }

    @Test
    fun aLoggedOutMemberIsSentToLoginAndTheAddFollowsOnceHeLogsInAndThePageLoadsAgain() {
        memberFlow.value = member.copy(isAnonymous = true)
        tapHeart()
        loadPage()
        // The first page load happened while the member was still anonymous, so only Login has
        // been sent.
        assertEquals(listOf(ProductDetailsAction.Login), sent)

        memberFlow.value = member
        // Going back to loading makes the next loadPage a change from the current value; a
        // StateFlow does not emit a value equal to the one it already holds.
        state.value = ProductDetailResult.LoadingResult(7L)
        loadPage()
        // The add for product 7 comes after the earlier Login, and only once.
        assertEquals(listOf(ProductDetailsAction.Login, ProductDetailsAction.AddProductToFavorites(7L)), sent)
    }
}
