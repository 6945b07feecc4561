/*
 * The companion starts one StandInBackend for the whole class and publishes its base URL as a
 * system property before any test runs, then stops it and clears the property afterwards.
 * withSheet signs the member in through the app component's member repository and hosts
 * TransferStampsFragment in a FlowScreenHost. It hands the block the sheet's view model and tears
 * the activity down even when an assertion fails. Loading and sign-in finish asynchronously, so
 * the tests poll with idleUntil before asserting.
 */
package app.hilt.fragment

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.oauth.token.LoginCredentials
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.selnonia.FlowScreenHost
import app.stamps.GiftStampsViewData
import app.stamps.RequestViewData
import app.stamps.TransferStampsModel
import backend.StandInBackend
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stamp transfer sheet as the VelsaRio campaign screen opens it ("arg_stamp_model"), its view model made by the
 * sheet's own factory (the view model component) over the stand-in backend (data/gifts.json: the test member, signed in,
 * saves 6 stamps of program 21). The sheet stays CREATED: its tabs draw loading indicators.
 */
@RunWith(RobolectricTestRunner::class)
class TransferStampsSheetTest {

    private val model = TransferStampsModel(21, "https://static.example/zegels/pannen.png", "Pannen van Koken", 6, 10)

    /**
     * Alternates draining the main looper with 20 ms sleeps until the condition holds or 15
     * seconds pass. On timeout it returns without failing, so the next assertion is what reports
     * the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> withSheet(block: (TransferStampsViewModel) -> T): T {
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // standIn is set by startBackend before any test runs. The !! fails at once if that class
        // setup did not happen.
        val code = standIn!!.signInCode()
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        idleUntil { signedIn.isCompleted }
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val sheet = TransferStampsFragment().apply { arguments = bundleOf("arg_stamp_model" to model) }
            // Capping the sheet at CREATED and committing with commitNow creates the fragment and
            // its arguments synchronously without moving it further.
            controller.get().supportFragmentManager.beginTransaction().add(sheet, "ShareStampsBottomSheet")
                .setMaxLifecycle(sheet, Lifecycle.State.CREATED).commitNow()
            // The block's result is returned only after the finally has destroyed the activity, so
            // every assertion must run inside the block.
            return block(ViewModelProvider(sheet)[TransferStampsViewModel::class.java])
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theSheetLoadsTheMembersRequestLinkOfTheProgram() {
        withSheet { viewModel ->
            assertEquals(model, viewModel.args)
            idleUntil { viewModel.uiState.value.requestViewData != RequestViewData.Loading }

            val link = viewModel.uiState.value.requestViewData as RequestViewData.RequestLink
            // The link must carry program 21 in its request path. The URL itself is passed as the
            // failure message.
            assertTrue(link.url, link.url.contains("/zegels-delen/verzoek/request-21-"))
        }
    }

    @Test
    fun aGiftWithinTheBalanceIsSharedWithItsValidityAndOneOverItIsRefused() {
        withSheet { viewModel ->
            val events = mutableListOf<TransferStampsEvent>()
            // The collector is started in the view model's scope, and the looper idled, before the
            // first fetch, so the single event is not emitted before anyone listens.
            viewModel.eventFlow.onEach { events += it }.launchIn(viewModel.viewModelScope)
            shadowOf(Looper.getMainLooper()).idle()

            viewModel.fetchGiftStampsData(3)
            idleUntil { events.isNotEmpty() }
            val gift = events.single() as TransferStampsEvent.OpenShareGiftStampsDialog
            // The gift's validity for 3 stamps must come out as 48 hours.
            assertEquals(48L, gift.expirationHours)
            assertTrue(gift.sharableLink, gift.sharableLink.contains("/zegels-delen/cadeau/gift-21-"))

            // Seven stamps are more than the balance of 6 in the model, so the gift state becomes
            // an Error that keeps the requested 7.
            viewModel.fetchGiftStampsData(7)
            idleUntil { viewModel.uiState.value.giftStampsViewData is GiftStampsViewData.Error }
            assertEquals(GiftStampsViewData.Error(7), viewModel.uiState.value.giftStampsViewData)
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data property can point at another data folder. Otherwise the relative
            // path is resolved against the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The safe call lets teardown run even if startBackend failed. Clearing the property
            // keeps later classes from reading a URL of a stopped server.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
