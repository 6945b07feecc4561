/*
 * Exercises use cases and view models that read the current member from a MembershipRepository.
 * All of them run against one fake repository whose member lives in a MutableStateFlow. Several
 * tests change state.value between calls on the same object, so the expectations show that the
 * member is read when the code is called. Robolectric supplies the Application for the preference
 * and region classes, and some tests write to those preferences.
 */
package app.member.holder

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.benefits.ActivationProgressUseCase
import app.login.MemberLoginState
import app.onboarding.OnboardingViewModel
import app.member.repository.MembershipRepository
import app.membership.Destination
import app.membership.MembershipTypeResolver
import app.membership.WelveNiaOverviewViewModel
import app.model3.Member2
import app.preferences2.AppPreferences
import app.premium.domain.PremiumAvailabilityChecker
import app.privacy.injection.PreferencesHolder
import app.region.DeviceRegionSelector
import app.region.FeatureRegionMap
import app.region.Region
import app.region.RegionPreferences
import app.region.RegionRepository
import app.seldenex.benefits.SeldeNexBenefitsAction
import app.seldenex.benefits.SeldeNexBenefitsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nl.ah.appie.member.domain.model.CardTypeModel
import nl.ah.appie.member.domain.model.MembershipModel
import onboarding.OnboardingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import region.GetRegionUseCase
import region.IsDutchRegionUseCase
import zennolor.QuateVelOnboardingPreferences

/** The tab screen's member rules, read from the member repository's current member. */
@RunWith(RobolectricTestRunner::class)
class MemberStateUseCasesTest {
    /**
     * Robolectric's application context, used to build AppPreferences and the region classes.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a member with the given memberships. id defaults to 1 and is changed only to make two
     * members differ.
     */
    private fun member(anonymous: Boolean, vararg memberships: MembershipModel, id: Int = 1) = Member2(
        id = id, email = null, name = null, address = null, memberships = memberships.toSet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(), isAnonymous = anonymous,
    )

    private class Repository(val state: MutableStateFlow<Member2>, val sync: () -> Unit = {}) : MembershipRepository {
        override val dataSource get() = state
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        // Returns whatever state holds at the moment of the call, so later changes to state.value
        // are seen.
        override suspend fun getCurrentMember() = state.value
        // Runs the test's lambda, and any exception it throws reaches the caller.
        override suspend fun syncMember() = sync()
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }

    @Test
    fun aSilentMemberRefreshLetsAFailedSyncPassAndAnyOtherThrowsIt() {
        // Counts sync attempts to prove that both refreshes reached the repository.
        var syncs = 0
        // Every sync throws an IOException.
        val getMember = GetMemberUseCase(Repository(MutableStateFlow(member(anonymous = false))) {
            syncs++
            throw java.io.IOException("offline")
        })

        // With silent set to true, the IOException is swallowed and runBlocking returns normally.
        runBlocking { getMember.refresh(silent = true) }
        // With silent set to false, the same failure propagates, and runCatching captures it.
        val thrown = runCatching { runBlocking { getMember.refresh(silent = false) } }.exceptionOrNull()

        // Two syncs took place, so the silent refresh still called the repository.
        assertEquals(2, syncs)
        assertTrue(thrown is java.io.IOException)
    }

    @Test
    fun aLoggedOutMemberGetsTheAppOnboardingUntilItIsSeen() {
        val state = MutableStateFlow(member(anonymous = true))
        val prefs = PreferencesHolder(AppPreferences(app))
        // MemberLoginState reads the login state through IsLoggedOutUseCase and GetMemberUseCase.
        // It reads the seen flag from the same PreferencesHolder that OnboardingViewModel is
        // given.
        val onboarding = MemberLoginState(IsLoggedOutUseCase(GetMemberUseCase(Repository(state))), prefs)

        // An anonymous member who has not yet seen the onboarding gets Onboarding.
        assertEquals(OnboardingType.Onboarding, onboarding())
        state.value = member(anonymous = false)
        // A logged-in member skips the onboarding.
        assertEquals(OnboardingType.SkipOnboarding, onboarding())
        state.value = member(anonymous = true)
        // the onboarding screen's view model marks the app onboarding seen
        OnboardingViewModel(prefs)
        // The member is anonymous again, yet after the view model is created the result is
        // SkipOnboarding.
        assertEquals(OnboardingType.SkipOnboarding, onboarding())
    }

    @Test
    fun authEventsSkipTheCurrentStateAndRepeatsOfTheSameLoginState() {
        val signedIn = member(anonymous = false)
        val state = MutableStateFlow(member(anonymous = true))
        val events = mutableListOf<Member2>()
        runBlocking {
            // Collection runs on Dispatchers.Unconfined, so each later assignment to state is
            // handled before the next line runs.
            val job = launch(Dispatchers.Unconfined) { ObserveMemberAuthEventsUseCase(Repository(state))(false).collect { events += it } }
            // The initial anonymous member is not recorded, but this change to logged in is.
            state.value = signedIn
            // A different member in the same logged-in state counts as a repeat and is not
            // recorded.
            state.value = member(anonymous = false, id = 2)
            // Cancels the collector so that runBlocking can return.
            job.cancel()
        }
        assertEquals(listOf(signedIn), events)
    }

    @Test
    fun premiumIsOfferedInItsRegionToMembersWithoutIt() {
        // Both the checker, through FeatureRegionMap, and IsDutchRegionUseCase read the region
        // stored by this repository.
        val regions = RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))
        val state = MutableStateFlow(member(anonymous = false))
        val checker = PremiumAvailabilityChecker(Repository(state), FeatureRegionMap(regions))

        // In the Netherlands, a member without PREMIUM is offered premium.
        regions.setRegion(Region.NETHERLANDS)
        assertTrue(IsDutchRegionUseCase(regions).isDutchRegion())
        assertTrue(checker.isPremiumAvailable())
        // Holding PREMIUM turns the offer off.
        state.value = member(anonymous = false, MembershipModel.PREMIUM)
        assertFalse(checker.isPremiumAvailable())

        // In Belgium the offer is off even for a member without PREMIUM. IsDutchRegionUseCase is
        // also called as a function here.
        regions.setRegion(Region.BELGIUM)
        assertFalse(IsDutchRegionUseCase(regions)())
        state.value = member(anonymous = false)
        assertFalse(checker.isPremiumAvailable())
    }

    @Test
    fun quateVelOnboardingShowsUntilHiddenForMembersWithBothMemberships() {
        val appPreferences = AppPreferences(app)
        // The member starts with LOYALTY only.
        val state = MutableStateFlow(member(anonymous = false, MembershipModel.LOYALTY))
        val quateVel = QuateVelOnboardingPreferences(GetMemberUseCase(Repository(state)), appPreferences)

        assertTrue(quateVel.shouldShowQuateVelOnboarding())
        // Writes false under this key with commit. The onboarding still shows, because the member
        // has only LOYALTY.
        appPreferences.appPreferences().edit().putBoolean("bonus_box_onboarding_active", false).commit()
        assertTrue(quateVel.shouldShowQuateVelOnboarding())
        state.value = member(anonymous = false, MembershipModel.LOYALTY, MembershipModel.PERSONAL_OFFERS)
        // With both LOYALTY and PERSONAL_OFFERS, and the preference set to false, the onboarding
        // is hidden.
        assertFalse(quateVel.shouldShowQuateVelOnboarding())
    }

    @Test
    fun theBonusCardNumberIsTheMembersBonusCardsAndNoneWithoutOne() {
        val state = MutableStateFlow(member(anonymous = false))
        val numbers = GetSeldeNexNumberUseCase(Repository(state))

        // A member with no cards gives null.
        assertEquals(null, numbers.getSeldeNexNumber())
        // With a FENDATIA card and a BONUS card, only the bonus card's number, 222, is returned.
        state.value = state.value.copy(cards = setOf(Member2.CardInfo(CardTypeModel.FENDATIA_CARD, "111"), Member2.CardInfo(CardTypeModel.BONUS_CARD, "222")))
        assertEquals("222", numbers.getSeldeNexNumber())
    }

    @Test
    fun theBenefitsScreenOffersACardHolderActivationAndSendsAnAnonymousOneHome() = runBlocking {
        // The logged-in member holds a bonus card, so the benefits screen treats them as a card
        // holder.
        val state = MutableStateFlow(member(anonymous = false).copy(cards = setOf(Member2.CardInfo(CardTypeModel.BONUS_CARD, "222"))))
        // This tracker discards every event. It exists only because the view model needs one to be
        // built.
        val tracker = object : app.tracking6.EventTracker {
            override fun track(event: app.tracking6.AnalyticsEvent) = Unit
            override fun trackReferrer(referrer: android.net.Uri) = Unit
        }
        // Builds a fresh view model on each call, so the second one is created after the member
        // changes.
        fun benefits() = SeldeNexBenefitsViewModel(ActivationProgressUseCase(GetMemberUseCase(Repository(state))),
            GetRegionUseCase(RegionRepository(DeviceRegionSelector(app), RegionPreferences(app))), tracker)

        val cardHolder = benefits()
        cardHolder.onPrimaryButtonPressed()
        // first() suspends until the view model emits, then returns the action for the press.
        assertEquals(SeldeNexBenefitsAction.ActivateSeldeNex, cardHolder.actionFlow.first())
        // The member keeps the same cards but is now anonymous, so the primary button leads home.
        state.value = member(anonymous = true).copy(cards = state.value.cards)
        val anonymous = benefits()
        anonymous.onPrimaryButtonPressed()
        assertEquals(SeldeNexBenefitsAction.OpenHome, anonymous.actionFlow.first())
    }

    @Test
    fun theReceiptsEntryAsksAnAnonymousMemberToFixTheErrorAndOpensTheListForACardHolder() {
        // An anonymous member gets an error and no destination.
        val anonymous = WelveNiaOverviewViewModel(GetMemberUseCase(Repository(MutableStateFlow(member(anonymous = true)))))
        // The error value is the MembershipTypeResolver object itself.
        assertEquals(MembershipTypeResolver, anonymous.errors.value)
        assertEquals(null, anonymous.destinations.value)

        // A logged-in member with LOYALTY and a bonus card.
        val holder = member(anonymous = false, MembershipModel.LOYALTY)
            .copy(cards = setOf(Member2.CardInfo(CardTypeModel.BONUS_CARD, "2620000000001")))
        val cardHolder = WelveNiaOverviewViewModel(GetMemberUseCase(Repository(MutableStateFlow(holder))))
        assertEquals(null, cardHolder.errors.value)
        // This member goes straight to the receipt list, with no error.
        assertEquals(Destination.ReceiptListScreen, cardHolder.destinations.value)
    }
}
