package stampgifting

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.gartatec.StampsReceivingViewModel
import app.label.text.RawString
import app.loyalty.BalanceChangeErrorReason
import backend.StandInBackend
import campaign.state.ScreenState
import java.io.File
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.model.stampsdigital.GartaTecModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stamps.GartaTecType

/**
 * The stampGifting route's screen (the received stamps gift), its view model made as the app's view model component
 * makes it over the stand-in backend (data/gifts.json): an expired gift link shows why, with the link's program.
 */
@RunWith(RobolectricTestRunner::class)
class StampGiftingViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as AppieApplication

    @Test
    fun anExpiredGiftLinkShowsWhyWithItsProgram() {
        // a member opted in to the savings campaigns (no opt-in dialog first)
        File(app.filesDir, "cached_member.json").writeText("Version: 3\n" + """{"memberId":4711,"address":null,"isAnonymous":false,
            "membershipDisplayNames":["LOYALTY","DIGITAL_SAVINGS"],"subscriptionDisplayNames":[],
            "cards":[{"cardType":"BONUS_CARD","barcode":"2620000000007"}],"firstName":"Ann",
            "customerType":"B2C","externalIds":[],"audiences":[]}""")
        val component = app.generatedComponent() as AppComponent
        // Done before the view model is built, so the membership state read from the file written
        // above is already in place when it starts.
        runBlocking { component.memberRepositoryProvider.get().loadMembershipState() }
        val link = GartaTecModel(21, "gift-pannen-expired", GartaTecType.RECEIVING)
        val viewModel = ViewModelComponent(component, SavedStateHandle(mapOf("arg_gifting_model" to link)))
            .getHiltViewModelMap().getValue(StampsReceivingViewModel::class.java).get() as StampsReceivingViewModel

        // If the state is still Loading at the deadline, the cast below throws and fails the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.viewState.value == ScreenState.Loading && System.currentTimeMillis() < deadline) {
            // Idle runs posted main-thread tasks; the short sleep lets background work deliver its
            // result between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val error = viewModel.viewState.value as ScreenState.Error
        assertEquals(BalanceChangeErrorReason.LINK_EXPIRED, error.errorReason)
        assertEquals(RawString("Pannen van Koken"), error.campaignName)
        // content may be null, so stampImages is reached with a safe call, and a null there fails
        // the equality.
        assertEquals(listOf("https://static.example/zegels/pannen.png"), error.content?.stampImages)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
