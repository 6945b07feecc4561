/*
 * Builds AddressLookupViewModel through ViewModelComponent with an empty SavedStateHandle and
 * feeds it a postcode and a house number directly. It then waits on uiStateFlow and eventFlow on a
 * background thread while the main looper is pumped. A StandInBackend, started once for the class,
 * answers the lookups. Its base URL is published as a system property for as long as the class
 * runs.
 */
package address.change

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.address.AddressDescriptionState
import app.address.AddressLookupState
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The Dutch one-time address change form (made by ViewModelComponent, answered by the stand-in's address lookup): a
 * postcode and house number find the address, which is confirmed with the note; a postcode that is not one is told.
 */
@RunWith(RobolectricTestRunner::class)
class AddressLookupViewModelTest {
    private val component by lazy {
        (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    }
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    /**
     * Within a test the store hands back the same instance; clear after each test gives the next
     * one a fresh view model.
     */
    private fun viewModel(): AddressLookupViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        return ViewModelProvider(store, factory)[AddressLookupViewModel::class.java]
    }

    /** Runs [block] on a thread of its own while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        // The block runs off the main thread, so the view model's main-looper work can run while
        // the test thread idles that looper. Its failure, including the 30-second timeout, is kept
        // and later rethrown by getOrThrow.
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        // The looper is idled in 50 ms steps until an answer arrives or the 40-second deadline
        // passes, after which error fails the test.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    /**
     * Waits for the first Content state that passes test; states of other types are skipped.
     */
    private fun AddressLookupViewModel.awaitContent(test: (AddressLookupState.Content) -> Boolean) =
        call { uiStateFlow.first { it is AddressLookupState.Content && test(it) } as AddressLookupState.Content }

    @Test
    fun aPostcodeAndHouseNumberFindTheAddressWhichIsConfirmed() {
        val viewModel = viewModel()
        // Typed in lower case with a space; the found state holds the postcode as "1506MA".
        viewModel.onPostcodeChanged("1506 ma")
        viewModel.onHouseNumberChanged("11")

        // Waiting for FullDescription, rather than any Content, skips the states from before the
        // lookup answered.
        val found = viewModel.awaitContent { it.addressLookUpViewData is AddressDescriptionState.FullDescription }
        assertEquals("1506MA", found.postcode)
        // The description joins street, house number and city into one line, as in "Provincialeweg
        // 11, Zaandam".
        assertEquals(AddressDescriptionState.FullDescription("Provincialeweg 11, Zaandam"), found.addressLookUpViewData)
        viewModel.onDeliveryNoteChanged("Achterdeur")
        viewModel.onConfirmClicked()

        // Takes the first event after confirming; the cast fails the test if it is not Back.
        val back = call { viewModel.eventFlow.first() } as AddressChangeEvent.Back
        assertEquals("Zaandam", back.address!!.city)
        assertEquals("Achterdeur", back.deliveryNote)
    }

    @Test
    fun aPostcodeThatIsNoneIsAnError() {
        val viewModel = viewModel()
        // A two-character postcode is entered; a valid house number follows it.
        viewModel.onPostcodeChanged("15")
        viewModel.onHouseNumberChanged("11")

        // Passes once the description turns to Error; otherwise the timeout in call fails the
        // test.
        viewModel.awaitContent { it.addressLookUpViewData is AddressDescriptionState.Error }
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Same class-wide backend setup as the other backend-driven tests here.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // Stops the backend if it started, then drops the reference and the URL property.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
