package app.callbacks

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.label.text.ResourceString
import app.member.holder.AddMembershipUseCase
import app.member.holder.RemoveMembershipUseCase
import app.member.repository.MembershipRepository
import app.member.update.UpdateMemberOutcome
import app.model3.Member2
import app.premium.domain.AddMembershipHolder
import app.premium.domain.RemoveMembershipHolder
import app.promo2.EventTrackerHolder
import app.promo2.SavingsBoostBanner
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import com.eldevex.albertheijn.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Result2

/** The stamp booster dialog's view model: its texts by the booster's state and the membership confirm's outcomes. */
@RunWith(RobolectricTestRunner::class)
class ChangeDorviRelBoosterViewModelTest {
    /**
     * JUnit 4 creates a new test-class instance for each test, so both lists start empty in every
     * test.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val requested = mutableListOf<MembershipModel>()

    /**
     * Declared inner so its overrides can append to the test instance's requested list.
     */
    private inner class Repository(val answer: Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success>) : MembershipRepository {
        override val dataSource get() = TODO()
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        // also returns the fixed answer unchanged, after recording the model passed in.
        override suspend fun updateMembership(membershipModel: MembershipModel) = answer.also { requested += membershipModel }
        override suspend fun registerMembership(membershipModel: MembershipModel) = answer.also { requested += membershipModel }
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = TODO()
        override suspend fun syncMember() = TODO()
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = TODO()
        override suspend fun storeToken(token: String) = TODO()
        override suspend fun loadMembershipState() = TODO()
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = TODO()
    }

    /**
     * The default answer is a failure of kind Unknown, which the generic error case relies on.
     */
    private fun viewModel(enabled: Boolean, answer: Result2<UpdateMemberOutcome.Failure, UpdateMemberOutcome.Success> = Result2.Failure(UpdateMemberOutcome.Failure.Unknown)): ChangeDorviRelBoosterViewModel {
        val repository = Repository(answer)
        val tracker = object : EventTracker {
            override fun track(event: AnalyticsEvent) { events += event }
            override fun trackReferrer(referrer: Uri) {}
        }
        // Only isBoosterEnabled is seeded into the saved state. The fragment test passes the same
        // key as a fragment argument.
        return ChangeDorviRelBoosterViewModel(
            EventTrackerHolder(tracker),
            AddMembershipHolder(AddMembershipUseCase(repository)),
            RemoveMembershipHolder(RemoveMembershipUseCase(repository)),
            SavedStateHandle(mapOf("isBoosterEnabled" to enabled)),
        )
    }

    @Test
    fun `an enabled booster asks to disable it and the opening is tracked`() {
        val vm = viewModel(enabled = true)
        // An enabled booster gets the disable title, a ResourceString with null format arguments,
        // and the booster-off image.
        assertEquals(ResourceString(R.string.purchase_stamp_booster_confirm_disable_title, null), vm.viewState.value!!.title)
        assertEquals(R.drawable.ic_master_purchase_stamp_booster_off, vm.viewState.value!!.decorativeImageRes)
        // single() also proves that construction tracked exactly one event. It is checked before
        // the next line builds a second view model that tracks into the same list.
        assertTrue(events.single() is SavingsBoostBanner)
        // A disabled booster asks to enable it instead.
        assertEquals(ResourceString(R.string.purchase_stamp_booster_confirm_enable_title, null), viewModel(enabled = false).viewState.value!!.title)
    }

    @Test
    fun `confirming the membership reports the change, an age error or a generic error`() = runBlocking {
        // A minimal member: only the Success wrapper matters, so every field is empty, null or
        // false.
        val member = Member2(
            id = 1, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
            isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
            phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
            customerProfileAudiences = emptyList(), isAnonymous = false,
        )
        val applied = viewModel(enabled = false, Result2.Success(UpdateMemberOutcome.Success(member)))
        // actionFlow.first() suspends inside runBlocking until the action produced by the confirm
        // arrives.
        applied.onConfirmClicked()
        assertEquals(ChangeDorviRelBoosterViewModel.DialogAction.BoosterChangeApplied(false), applied.actionFlow.first())
        // The DIGITAL_AH_STAMPS_BOOSTER request reached the repository exactly once. requested is
        // checked here, before the next two view models add their own requests to it.
        assertEquals(listOf(MembershipModel.DIGITAL_AH_STAMPS_BOOSTER), requested)

        // A TooYoung failure becomes the age error action.
        val tooYoung = viewModel(enabled = true, Result2.Failure(UpdateMemberOutcome.Failure.TooYoung))
        tooYoung.onConfirmClicked()
        assertEquals(ChangeDorviRelBoosterViewModel.DialogAction.ShowAgeError, tooYoung.actionFlow.first())

        // This view model uses the default Unknown failure, which becomes the generic ShowError
        // action.
        val failed = viewModel(enabled = true)
        failed.onConfirmClicked()
        assertEquals(ChangeDorviRelBoosterViewModel.DialogAction.ShowError, failed.actionFlow.first())
    }
}
