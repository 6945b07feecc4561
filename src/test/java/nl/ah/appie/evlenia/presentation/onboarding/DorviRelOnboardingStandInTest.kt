/*
 * Signs in against StandInBackend with its sign-in code and makes DorviRelOnboardingViewModel from
 * ViewModelComponent. It checks that the opt-in ends in Success and that a later syncMember
 * reports DIGITAL_AH_STAMPS. The backend is started once per class, and its base URL is published
 * as a system property before any application exists, then cleared after the class. Every
 * suspending call goes through awaitWhileLooping, so the test thread keeps running the main looper
 * while the call waits.
 */
package nl.ah.appie.evlenia.presentation.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.oauth.token.LoginCredentials
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The purchase stamps sign-up against the stand-in backend, for its member, who has the loyalty membership: the
 * stamps membership the update mutation adds is the member's at the next GetMember.
 */
@RunWith(RobolectricTestRunner::class)
class DorviRelOnboardingStandInTest {

    companion object {
        private lateinit var standIn: StandInBackend

        /** The stand-in starts before the application is made, which reads its address. */
        @BeforeClass
        @JvmStatic
        fun start() {
            standIn = StandInBackend.start(File("stubs/backend/data"))
            // Read when the application is made, which Robolectric does for each test, after this
            // @BeforeClass.
            System.setProperty(StandInBackend.BASE_URL_SETTING, standIn.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            standIn.stop()
            // Cleared so later test classes do not pick up this class's backend URL.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }

    /** Runs [block] off the main thread while the main looper runs, as the app's calls need. */
    private fun <T> awaitWhileLooping(block: suspend () -> T): T {
        // Runs on Dispatchers.IO in GlobalScope, so the call is not tied to the test thread.
        val call = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 20_000
        // Under Robolectric the test thread runs the main looper; blocking it in runBlocking
        // straight away would stall any step the call posts to the main thread. Loops for 20
        // seconds at most.
        while (!call.isCompleted && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // await returns the block's result or rethrows its exception; if the deadline passed
        // first, it keeps waiting without looping.
        return runBlocking { call.await() }
    }

    @Test
    fun signingUpGivesTheMemberTheStampsMembership() {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val members = component.memberRepositoryProvider.get()
        // verifyCredentials must answer true, or the test stops here before any view model is
        // made.
        assertTrue(awaitWhileLooping { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, standIn.signInCode()) })
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(DorviRelOnboardingViewModel::class.java).get() as DorviRelOnboardingViewModel

        viewModel.onOptInClick()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls up to 10 seconds: the looper is idled 20 ms, then a 10 ms sleep gives background
        // threads time.
        while (viewModel.uiStateFlow.value == OnboardingUiState.Loading && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals(OnboardingUiState.Success, viewModel.uiStateFlow.value)

        // A fresh GetMember from the backend, so the membership checked next is what the backend
        // now holds, not the opt-in's own answer.
        awaitWhileLooping { members.syncMember() }
        assertTrue(members.dataSource.value.hasMembership(MembershipModel.DIGITAL_AH_STAMPS))
    }
}
