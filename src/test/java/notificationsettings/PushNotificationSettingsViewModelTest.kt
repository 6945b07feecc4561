/*
 * Builds PushNotificationSettingsViewModel by hand. A reader, a store and a writer share one fake
 * OrderRemoteSource, a member use case wraps a fake MembershipRepository, and the feature gate
 * sees every flag off. submitOrder always answers the same consent data, while loadOrders records
 * each consent input and fails with NoConnection. The content helper waits on uiState for a
 * matching Content list. The main dispatcher is replaced by an unconfined test dispatcher for each
 * test, so work launched on it runs eagerly.
 */
package notificationsettings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.consent.model.CommunicationCategories
import app.consent.model.CommunicationCategory
import app.consent.model.CommunicationConsentData
import app.consent.model.CommunicationConsentInputData
import app.consent.model.CommunicationTopic
import app.consent.model.CommunicationTopicDisplayProperties
import app.consent.model.CommunicationTopicGroup
import app.consent.model.NotificationChannel2
import app.member.holder.GetMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.notifications.consent.CommunicationConsentReader
import app.notifications.consent.CommunicationConsentStore
import app.notifications.consent.CommunicationConsentWriter
import app.notifications.consent.NotificationFeatureGate
import app.order.remote.OrderRemoteSource
import app.region.DeviceRegionSelector
import app.region.RegionPreferences
import app.region.RegionRepository
import app.remoteconfig.FeatureFlagRepository
import app.util.result.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import nl.ah.appie.member.domain.model.MembershipModel
import notifications.settings.CommunicationTopicGroupViewData
import notifications.settings.CommunicationTopicViewData
import notifications.settings.ListState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** The push consent settings: the topics of a loyalty member, and a consent the backend refuses. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationSettingsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * This holds every consent input passed to loadOrders, in call order.
     */
    private val added = mutableListOf<CommunicationConsentInputData>()

    /**
     * Topic texts are recognisable: the default display properties read "<id> name" and the
     * loyalty ones read "<id> loyalty", so the rendered names show which set was used.
     */
    private fun topic(id: String, subscribed: Boolean) = CommunicationTopic(
        id, CommunicationTopicDisplayProperties("$id name", "$id text"), CommunicationTopicDisplayProperties("$id loyalty", "$id loyalty text"),
        isMemberSubscribed = subscribed, userInteractionEnabled = true,
    )

    /**
     * submitOrder answers consent data whose first category holds the group Orders with the
     * unsubscribed topic delivery, plus, in a second list, the subscribed topic bonus. The other
     * category is null.
     */
    private val remote = object : OrderRemoteSource {
        override suspend fun submitOrder(consents: NotificationChannel2) = Result2.Success(
            CommunicationConsentData(
                CommunicationCategories(
                    CommunicationCategory(listOf(CommunicationTopicGroup("Orders", listOf(topic("delivery", false)))), listOf(topic("bonus", true))),
                    null,
                ),
            ),
        )

        // Records the input first, then fails as though offline, so the view model has to undo the
        // toggle.
        override suspend fun loadOrders(inputData: CommunicationConsentInputData): Result2<ApiError, Nothing> {
            added += inputData
            return Result2.Failure(ApiError.NoConnection)
        }

        override suspend fun refreshOrders(inputData: CommunicationConsentInputData) = TODO()
    }

    /**
     * A loyalty member; the expected names below show that the topics' loyalty texts are the ones
     * displayed for this member.
     */
    private val member = Member2(
        id = 1, email = null, name = null, address = null, memberships = setOf(MembershipModel.LOYALTY), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(), customerProfileAudiences = emptyList(),
    )

    private val members = object : MembershipRepository {
        // Every read creates a new flow, and each one holds the same member.
        override val dataSource get() = MutableStateFlow(member)
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = member
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }

    /**
     * Every feature flag is off, and remote config already counts as ready.
     */
    private val flags = object : FeatureFlagRepository {
        override fun isFeatureEnabled(flag: app.remoteconfig.FeatureFlag) = false
        override suspend fun fetchRemoteFeatureFlags() = true
        override val remoteConfigReady = androidx.lifecycle.MutableLiveData(true)
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    /**
     * Resetting the main dispatcher means later tests see Dispatchers.Main again.
     */
    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Blocks until uiState emits a Content list that matches predicate, or throws a timeout
     * exception after 5 s. A state whose list is not Content never matches.
     */
    private fun PushNotificationSettingsViewModel.content(predicate: (ListState.Content) -> Boolean) = runBlocking {
        withTimeout(5_000) { uiState.first { (it.listState as? ListState.Content)?.let(predicate) == true }.listState as ListState.Content }
    }

    @Test
    fun aRefusedConsentIsTurnedBackWithTheErrorSnackbar() {
        val viewModel = PushNotificationSettingsViewModel(
            CommunicationConsentReader(remote), CommunicationConsentStore(remote), CommunicationConsentWriter(remote), GetMemberUseCase(members),
            NotificationFeatureGate(IsFeatureFlagEnabledUseCase(flags), RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))),
        )
        // A predicate of true takes the first content shown.
        val loaded = viewModel.content { true }
        val list = loaded.importantInformationList.list
        // The bonus topic comes first, then the Orders group followed by its delivery topic. Each
        // topic name uses its loyalty text.
        assertEquals(listOf("bonus loyalty", "Orders", "delivery loyalty"), list.map { (it as? CommunicationTopicViewData)?.name ?: (it as CommunicationTopicGroupViewData).name })

        // Index 2 is the delivery topic, still unsubscribed.
        val delivery = list[2] as CommunicationTopicViewData
        viewModel.onTopicToggleClick(delivery, true)

        // Waits for the state after the refused call, with the snackbar shown and the delivery
        // toggle interactive again.
        val reverted = viewModel.content { it.shouldShowErrorSnackbar && (it.importantInformationList.list[2] as CommunicationTopicViewData).isInteractionEnabled }
        // Exactly one consent was sent: the PUSH channel with the topic id delivery.
        assertEquals(listOf(CommunicationConsentInputData(NotificationChannel2.PUSH, listOf("delivery"))), added)
        val topic = reverted.importantInformationList.list[2] as CommunicationTopicViewData
        // The refused subscription has been turned back to off.
        assertTrue(!topic.isSubscribed)
    }
}
