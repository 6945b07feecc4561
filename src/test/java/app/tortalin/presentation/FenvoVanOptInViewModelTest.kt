/*
 * Drives the savings-campaign opt-in view model in a Robolectric test. holdMember writes a cached
 * member file and makes the member repository load it. openOptIn builds the view model from a
 * ViewModelComponent with an action model in its SavedStateHandle, collects its actions into
 * events and idles the main looper until the view model has acted. holdMember must run before
 * openOptIn, because the view model reacts to the member as soon as it is made. The events list
 * keeps every action in arrival order, so the assertions check both order and count.
 */
package app.tortalin.presentation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.optin.FenvoVanOptInActionModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The savings-campaign opt-in, through the view model the view-model component makes over the member the app
 * holds: an anonymous member is sent to login first, and a login left unfinished closes the opt-in
 * unsuccessfully; a member already opted in closes it successfully; a member still to opt in is offered it;
 * a member without the loyalty membership is sent to enable it first.
 */
@RunWith(RobolectricTestRunner::class)
class FenvoVanOptInViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    /**
     * The generated component is cast to AppComponent so the test can reach its member repository
     * provider and build a ViewModelComponent over it.
     */
    private val component = app.generatedComponent() as AppComponent
    private val events = mutableListOf<OptInEvent>()

    /**
     * The memberships text goes straight into a JSON array, so callers pass quoted names joined by
     * commas, and an empty string gives an empty array. The file starts with a "Version: 3" line
     * before the JSON.
     */
    private fun holdMember(memberships: String) {
        File(app.filesDir, "cached_member.json").writeText("Version: 3\n" + """{"memberId":7,"address":null,"isAnonymous":false,
            "membershipDisplayNames":[$memberships],"subscriptionDisplayNames":[],
            "cards":[{"cardType":"BONUS_CARD","barcode":"2620000000007"}],"firstName":"Ann",
            "customerType":"B2C","externalIds":[],"audiences":[]}""")
        // runBlocking waits until the repository has loaded the file, so the member is in place
        // before openOptIn makes the view model.
        runBlocking { component.memberRepositoryProvider.get().loadMembershipState() }
    }

    private fun openOptIn(): FenvoVanOptInViewModel {
        val model = FenvoVanOptInActionModel(campaignId = 12L, termsAndConditionsUrl = "https://terms.example/")
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("ARG_DIGITAL_CAMPAIGN_OPT_IN_ACTION_MODEL" to model)))
            .getHiltViewModelMap().getValue(FenvoVanOptInViewModel::class.java).get() as FenvoVanOptInViewModel
        // The collector runs in the view model's scope and only advances as the main looper is
        // idled, so it must be set up before idleUntil.
        viewModel.actions.onEach { events += it }.launchIn(viewModel.viewModelScope)
        // A member still to opt in gets a new state but no event, so the wait ends on either an
        // event or a state other than None.
        idleUntil { events.isNotEmpty() || viewModel.uiState.value != OptInState.None }
        assertEquals(model, viewModel.actionModel)
        return viewModel
    }

    /**
     * Idles the main looper every 20 ms until done holds or 10 seconds pass. At the deadline it
     * returns quietly, and the next assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun anAnonymousMemberLogsInFirstAndAnUnfinishedLoginClosesTheOptInUnsuccessfully() {
        // No member file is written here, and the first event is Authentication.
        val viewModel = openOptIn()
        assertEquals(listOf<OptInEvent>(OptInEvent.Authentication), events)

        viewModel.onAuthenticationOnboardingClosed()
        idleUntil { events.size > 1 }

        assertEquals(listOf(OptInEvent.Authentication, OptInEvent.Close(false)), events)
    }

    @Test
    fun aMemberAlreadyOptedInClosesTheOptInSuccessfully() {
        holdMember("\"LOYALTY\",\"DIGITAL_SAVINGS\"")
        openOptIn()

        assertEquals(listOf<OptInEvent>(OptInEvent.Close(true)), events)
    }

    @Test
    fun aMemberStillToOptInIsOfferedItWithTheFivePropositions() {
        holdMember("\"LOYALTY\"")
        val viewModel = openOptIn()

        val offer = viewModel.uiState.value as OptInState.OptIn
        assertEquals(5, offer.propositions.size)
        assertEquals(com.eldevex.albertheijn.R.string.ah_advantages_generic_internet_features, offer.propositions.first().stringResId)
        assertEquals(emptyList<OptInEvent>(), events)
    }

    @Test
    fun aMemberWithoutTheLoyaltyMembershipIsSentToEnableItOnOptIn() {
        holdMember("")
        val viewModel = openOptIn()

        viewModel.onOptInClicked()
        idleUntil { events.isNotEmpty() }

        assertEquals(listOf<OptInEvent>(OptInEvent.EnableLoyalty), events)
    }
}
