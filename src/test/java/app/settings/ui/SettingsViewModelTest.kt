package app.settings.ui

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.preferences2.AppPreferences
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.startup.RegisterLogoutCallbackTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The settings screen's state, through the view model the view-model component makes: with no one signed
 * in it offers login, and the Dutch region (the default on a device with no Belgian network, SIM or locale)
 * offers the connected cards; the logout signs a member out.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = app.generatedComponent() as AppComponent
    private val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
        .getValue(SettingsViewModel::class.java).get() as SettingsViewModel
    private var state: SettingsViewModel.UiState? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anAnonymousMemberInTheNetherlandsIsLoggedOutAndSeesConnectedCards() {
        viewModel.uiState.observeForever { state = it }
        idle()
        assertEquals(SettingsViewModel.UiState(isLoggedIn = false, showConnectedCards = true), state)
    }

    @Test
    fun theLogoutSignsTheMemberOut() {
        // The logout callback the start registers; a member signed in, as the member cache keeps it.
        RegisterLogoutCallbackTask(AppPreferences(app), component.oAuthServiceProvider.get(),
            component.memberRepositoryProvider.get(), component.messageBoard).run()
        File(app.filesDir, "cached_member.json").writeText("Version: 3\n" + """{"memberId":7,"address":null,"isAnonymous":false,
            "membershipDisplayNames":[],"subscriptionDisplayNames":[],"cards":[],"firstName":"Ann","customerType":"B2C","externalIds":[],"audiences":[]}""")
        runBlocking { component.memberRepositoryProvider.get().loadMembershipState() }
        viewModel.uiState.observeForever { state = it }
        idle()
        assertEquals(true, state?.isLoggedIn)

        viewModel.logout()
        val deadline = System.currentTimeMillis() + 10_000
        while (state?.isLoggedIn != false && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        assertEquals(false, state?.isLoggedIn)
    }
}
