package solnoto

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.label.text.ResourceString
import app.member.loyalty.MembershipLoyaltyResolver
import app.oauth.token.LoginCredentials
import app.optin2.AccountOptIn
import backend.StandInBackend
import com.eldevex.albertheijn.R
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import enrollment.EnrollmentAction
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A bank's push enrollment link asks the signed-in member to confirm (solnoto/SolnoToFragment's view model as
 * ViewModelComponent makes it): the confirmation names the member; confirming sends the test member without the loyalty
 * membership (a copy of data/member.json), to the member error fixer; cancelling returns to the bank with the CANCELLED result.
 */
@RunWith(RobolectricTestRunner::class)
class SolnoToViewModelTest {
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }
    private val store = ViewModelStore()
    private lateinit var viewModel: SolnoToViewModel

    @Before
    fun signIn() {
        // Fails at once if the class setup started no backend, rather than attempting a sign-in
        // with no server.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        // Goes through call because verifyCredentials suspends, and work it may post to the main
        // looper runs only while call pumps it.
        assertTrue("the test member is signed in", call { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
        // One receipt id and a return address; the cancel test expects this id echoed in the
        // return link's query.
        val optIn = AccountOptIn.PushConfirmation(listOf("receipt-p"), "https://bank.example/return")
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle(mapOf("enrollmentData" to optIn))).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        viewModel = ViewModelProvider(store, factory)[SolnoToViewModel::class.java]
        // Runs the work the view model posted on creation, so viewState is set when a test reads
        // it with !!.
        ShadowLooper.idleMainLooper()
    }

    @After
    fun clear() = store.clear()

    /** Runs [block] on a thread of its own while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        // The outer 40-second deadline exceeds the 30-second inner timeout, so the inner timeout
        // normally fires first.
        val deadline = System.currentTimeMillis() + 40_000
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    @Test
    fun theConfirmationNamesTheMemberAndConfirmingAsksForTheLoyaltyCard() {
        val data = viewModel.viewState.value!!
        // The signed-in texts are expected because signIn ran first; the description is formatted
        // with the member's first name from the data.
        assertEquals(R.string.card_enroll_confirm_logged_in, data.confirmButton)
        assertEquals(ResourceString(R.string.card_enroll_description_logged_in, listOf("Test")), data.description)

        viewModel.onConfirmClicked()
        // Confirming without the loyalty membership yields a member-error fix with
        // MembershipLoyaltyResolver, which is the case the copied member data sets up.
        assertEquals(EnrollmentAction.FixMemberError(MembershipLoyaltyResolver), viewModel.events.value)
    }

    @Test
    fun cancellingReturnsToTheBankWithTheCancelledResult() {
        viewModel.onCancelClicked()
        // The return link gains mode=push and a results entry keyed by receipt id, with the
        // brackets around receipt-p percent-encoded as %5B and %5D.
        assertEquals(EnrollmentAction.CloseScreen("https://bank.example/return?mode=push&results%5Breceipt-p%5D=CANCELLED"), viewModel.events.value)
    }

    companion object {
        private var standIn: StandInBackend? = null
        private var data: File? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            val source = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // A temporary copy leaves the shared data directory untouched; its path is kept so
            // stopBackend can delete it.
            val copy = Files.createTempDirectory("no-loyalty-data").toFile().also { data = it }
            source.copyRecursively(copy)
            val member = File(copy, "member.json")
            // Parses member.json, drops the LOYALTY string from its memberships array and writes
            // the file back; Gson's remove changes nothing if that entry is absent.
            member.writeText(JsonParser.parseString(member.readText()).asJsonObject.apply { getAsJsonArray("memberships").remove(JsonPrimitive("LOYALTY")) }.toString())
            standIn = StandInBackend.start(copy).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
            // Deleted last, after the backend that served it has stopped.
            data?.deleteRecursively()
        }
    }
}
