/*
 * Hosts PremiumPromoFragment as a dialog in a FlowScreenHost activity under Robolectric. The first
 * test builds the view model by hand from offline or stubbed repositories and puts it into the
 * sheet's ViewModelStore through a factory. Tapping activate premium must dismiss the sheet and
 * open a single child fragment. That fragment's route argument is the premium payment page
 * carrying the redirect back to orders. The second test checks that on a phone-sized screen the
 * dialog window spans the full width. Idling the main looper between steps lets fragment
 * transactions and coroutines finish before each check.
 */
package app.premium.promo

import analytics.PremiumAnalyticsManager
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.premium.domain.IsSubscriptionAvailableHolder
import app.remoteconfig.FeatureFlagRepository
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import com.eldevex.albertheijn.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import app.bundle2.ParcelableCompat
import app.promotion.RedirectPage
import app.selnonia.FlowScreenHost
import flutter.FlutterRoute
import payment.PaymentRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import subscriptions.domain.GetAvailableSubscriptionsUseCase
import subscriptions.domain.IsSubscriptionAvailableUseCase
import subscriptions.domain.SubscriptionsRepository

/**
 * The premium promo sheet: with no trial on offer it shows the normal promo, and activating premium closes it for the
 * premium payment page, which returns to the page that opened the promo.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPromoFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Builds a java.lang.reflect.Proxy for interface T that routes every call to answer with the
     * method name and arguments; what answer returns must fit the called method's return type or
     * that call fails at runtime.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    @Test
    fun activatingPremiumClosesTheSheetForThePaymentPage() {
        // setup takes the activity through create, start and resume so a dialog fragment can be
        // shown on it.
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        // As the orders overview opens it: the screen that opened it names the screen view, payment returns to the orders.
        val sheet = PremiumPromoFragment().apply {
            arguments = bundleOf("PARENT_SCREEN_NAME" to "premium - my order", "REDIRECT_AFTER_PAYMENT_QUERY_PARAM_ARGS" to RedirectPage.ORDERS.buildRedirectParam())
        }
        // showNow commits the transaction at once, so the sheet is attached before its view model
        // is put in place.
        sheet.showNow(activity.supportFragmentManager, "promo")
        // Its view model, offline (the subscriptions fetch fails: no trial on offer), before the content first asks for it.
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: Uri) = Unit
        }
        // The subscriptions repository throws on every call, the feature flag repository answers
        // false to every call, and the membership repository answers getDataSource with a flow of
        // an empty Member2 and Unit to anything else.
        val viewModel = PremiumPromoViewModel(
            PremiumAnalyticsManager(tracker, SavedStateHandle(mapOf("PARENT_SCREEN_NAME" to "premium - my order"))),
            IsSubscriptionAvailableHolder(IsSubscriptionAvailableUseCase(GetAvailableSubscriptionsUseCase(
                proxy<SubscriptionsRepository> { _, _ -> throw IllegalStateException("offline") }))),
            IsFeatureFlagEnabledUseCase(proxy<FeatureFlagRepository> { _, _ -> false }),
            GetMemberUseCase(proxy<MembershipRepository> { name, _ -> if (name == "getDataSource") MutableStateFlow(Member2()) else Unit }),
        )
        // The factory ignores modelClass and hands out the prepared instance; going through the
        // sheet as owner keeps it in the sheet's store under PremiumPromoViewModel, where the
        // fragment's own lookup finds it.
        ViewModelProvider(sheet, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[PremiumPromoViewModel::class.java]
        // The button text is read from the app's string resource, so the test follows whatever the
        // current resources say.
        val activate = activity.getString(R.string.ah_auto_promo_activate_premium_btn)

        // Polls for up to 10 000 ms, idling the main looper on each pass so the view model's work
        // and recomposition can advance, until a node with the button text exists.
        compose.waitUntil(10_000) {
            ShadowLooper.idleMainLooper()
            compose.onAllNodes(hasText(activate)).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(activate).performClick()
        compose.waitForIdle()
        // Idling again lets the dismissal and the navigation transaction run before the checks.
        ShadowLooper.idleMainLooper()

        assertNull(activity.supportFragmentManager.findFragmentByTag("promo"))
        // Exactly one child fragment must exist; its arg_route argument is read back as a
        // FlutterRoute parcelable.
        val payment = ParcelableCompat.getParcelable(activity.childFragments.single().requireArguments(), "arg_route", FlutterRoute::class.java)
        // The ORDERS redirect ends up as redirectAfterPaymentTo=orders under the
        // deeplinkAfterPaymentExtraQueryParam key, with PREMIUM_DETAIL as the source.
        assertEquals(FlutterRoute.Payment(PaymentRoute.Source.PREMIUM_DETAIL, mapOf("deeplinkAfterPaymentExtraQueryParam" to "redirectAfterPaymentTo=orders")), payment)
    }

    @Test
    fun onAPhoneTheSheetTakesTheScreensWidth() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val sheet = PremiumPromoFragment().apply { arguments = bundleOf("PARENT_SCREEN_NAME" to "premium - my order") }
        sheet.showNow(activity.supportFragmentManager, "promo")
        // Lets the dialog lay out and apply its window size before the width is read.
        ShadowLooper.idleMainLooper()

        // The sheet is held to its maximum width only on screens wider than that (tablets).
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, sheet.requireDialog().window!!.attributes.width)
    }
}
