/*
 * Builds a ProfileViewModel from real use cases and checks its Success state before and after the
 * member flow changes from the default Member2 to a named, non-anonymous member. Reflection
 * proxies stand in for the member, message center and subscriptions repositories, and the other
 * collaborators come from the application's generated component. The only input that changes
 * between the two snapshots is members.value. Each change reaches viewData only once the main
 * looper is idled, so every read follows an idle.
 */
package profile.presentation

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import analytics.interaction.UploadInteractionEventsUseCase
import analytics.upload.UploadAnalyticsEventsUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.di2.AppComponent
import app.member.data.DefaultMemberRepository
import app.member.holder.LogOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.messagecenter.usecase.IsMessageCenterAvailableUseCase
import app.messagecenter.usecase.MessageCenterRepositoryConsumer
import app.messagecenter.usecase.MessageCenterRepositoryHolder
import app.model3.Member2
import app.model3.NameModel
import app.premium.domain.IsSubscriptionAvailableHolder
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.region.RegionPreferences
import app.region.RegionRepository
import app.webflow.GetWebFlowUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import messagecenter.repository.MessageCenterRepository
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subscriptions.domain.GetAvailableSubscriptionsUseCase
import subscriptions.domain.IsSubscriptionAvailableUseCase
import subscriptions.domain.SubscriptionsRepository
import webflow.partner.PartnerUriProvider

/** The profile tab's entries follow the member: a guest is asked to log in, a signed-in member is greeted by name. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent
    /**
     * Drives the member the view model sees, because the member repository proxy returns this
     * flow; assigning value is how the member signs in. It starts as Member2(), which the
     * assertions expect to read as a guest.
     */
    private val members = MutableStateFlow(Member2())

    /**
     * Returns an instance of interface T whose every method call returns answer, whatever the
     * method's name or arguments; no call is recorded or checked.
     */
    private inline fun <reified T> proxy(answer: Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer } as T

    private fun viewModel(): ProfileViewModel {
        val memberRepository = proxy<MembershipRepository>(members)
        // A shared flow with no emitters, so the message center input never emits.
        val messageCenter = proxy<MessageCenterRepository>(MutableSharedFlow<Unit>())
        val hasRegionFeature = HasRegionFeatureUseCase(FeatureRegionMap(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))))
        val isFeatureFlagEnabled = IsFeatureFlagEnabledUseCase(component.featureFlagRepositoryProvider.get())
        return ProfileViewModel(
            ObserveMemberUseCase(memberRepository), MessageCenterRepositoryConsumer(messageCenter), hasRegionFeature, isFeatureFlagEnabled,
            IsSubscriptionAvailableHolder(IsSubscriptionAvailableUseCase(GetAvailableSubscriptionsUseCase(proxy<SubscriptionsRepository>(null)))),
            IsMessageCenterAvailableUseCase(hasRegionFeature, isFeatureFlagEnabled), MessageCenterRepositoryHolder(messageCenter),
            PartnerUriProvider(component.oAuthServiceProvider.get(), GetWebFlowUseCase(component.webFlowRepositoryProvider.get())),
            LogOutUseCase(UploadAnalyticsEventsUseCase(component.analyticsEventsRepositoryProvider.get()),
                UploadInteractionEventsUseCase(component.interactionEventsRepositoryProvider.get(), component.appInfoProvider.get()),
                component.memberRepositoryProvider.get() as DefaultMemberRepository),
        )
    }

    @Test
    fun aGuestIsAskedToLogInAndASignedInMemberIsGreetedByName() {
        val viewModel = viewModel()
        // Runs the work the view model posted to the main looper, so viewData holds the default
        // member's state before it is read. The cast throws ClassCastException if the state is
        // anything but Success.
        shadowOf(Looper.getMainLooper()).idle()
        val guest = viewModel.viewData.value as ProfileState.Success

        members.value = Member2().copy(id = 1, name = NameModel(firstName = "Anna"), isAnonymous = false)
        shadowOf(Looper.getMainLooper()).idle()
        val member = viewModel.viewData.value as ProfileState.Success

        assertEquals(true to null, guest.showLogin to guest.userName)
        assertEquals(false to "Anna", member.showLogin to member.userName)
    }
}
