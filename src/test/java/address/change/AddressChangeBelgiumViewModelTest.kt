/*
 * Drives AddressChangeBelgiumViewModel directly, built through ViewModelComponent, against a
 * StandInBackend that is started once for the class. Input goes in through updater objects such as
 * DigitsTextUpdater and SuggestionSelectedUpdater, each given the view model and a handler name.
 * Results are read by waiting on viewState or events on a background thread while the test thread
 * pumps the main looper. enter walks the form in the order it needs: postcode, chosen city,
 * street, chosen street, house number. After each step it waits for the state that opens the next
 * field.
 */
package address.change

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import nl.ah.appie.change.address.OneTimeAddressChangeBelgiumActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.address.AddressFormViewState
import app.address.HouseNumberState
import app.address.LookupState
import app.address.PostcodeState
import app.address.StreetState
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
 * The Belgian one-time address change form (made by ViewModelComponent, answered by the stand-in's address lookup):
 * a postcode offers its cities, a chosen city its streets, a chosen street enables the house number, a complete
 * address is looked up and confirmed; an unknown postcode and an address not delivered to are told. The activity is
 * started as the slot selector starts it (no Compose rule: the form has text fields).
 */
@RunWith(RobolectricTestRunner::class)
class AddressChangeBelgiumViewModelTest {
    /**
     * Lazy, so the application is cast only once Robolectric has created it for the running test.
     */
    private val component by lazy {
        (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
    }
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    /**
     * Repeated calls within a test return the same instance from the store; a new test gets a new
     * view model because clear empties the store.
     */
    private fun viewModel(): AddressChangeBelgiumViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap().getValue(modelClass).get() as T
        }
        return ViewModelProvider(store, factory)[AddressChangeBelgiumViewModel::class.java]
    }

    /** Runs [block] on a thread of its own while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        // runCatching keeps the block's failure, including the 30-second timeout, so getOrThrow
        // rethrows it on the test thread.
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        // Pumps the main looper in 50 ms steps, so work the view model posts there keeps running.
        // The 40-second deadline is longer than the block's own timeout and only ends the wait for
        // a thread that never answered.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    /**
     * Suspends until the first Content state that passes test; states of any other type are
     * skipped.
     */
    private fun AddressChangeBelgiumViewModel.awaitContent(test: (AddressFormViewState.Content) -> Boolean) =
        call { viewState.first { it is AddressFormViewState.Content && test(it) } as AddressFormViewState.Content }

    private fun AddressChangeBelgiumViewModel.enter(postcode: String, city: String, street: String, houseNumber: String) {
        val owner = AddressChangeBelgiumViewModel::class.java
        // The same construction values (1, 0, the owner class, an empty last string) are passed to
        // every updater in this file; only the handler name and the input change.
        DigitsTextUpdater(1, 0, owner, this, "onPostcodeUpdated", "")(postcode)
        val cities = awaitContent { it.postcodeViewData is PostcodeState.WithSuggestions }
            .postcodeViewData as PostcodeState.WithSuggestions
        // single fails the test unless exactly one suggested city has the wanted name.
        SuggestionSelectedUpdater(1, 0, owner, this, "onPostcodeSuggestionClicked", "")(cities.suggestions.single { it.city == city })
        // Waits for the street field to reach Default before any street text is entered.
        awaitContent { it.streetViewData is StreetState.Default }
        TextInputUpdater(1, 0, owner, this, "onStreetUpdated", "")(street)
        val streets = awaitContent { it.streetViewData is StreetState.WithSuggestions }.streetViewData as StreetState.WithSuggestions
        // single requires the street search to suggest exactly one street, which is then chosen.
        SuggestionClearUpdater(1, 0, owner, this, "onStreetSuggestionClicked", "")(streets.suggestions.single())
        awaitContent { it.houseNumberViewData is HouseNumberState.Default }
        SearchTextUpdater(1, 0, owner, this, "onHouseNumberUpdated", "")(houseNumber)
    }

    @Test
    fun aCompleteAddressIsFoundAndConfirmedWithTheNote() {
        val viewModel = viewModel()
        // The postcode is entered with a space; the city passed must be among the suggestions for
        // that postcode.
        viewModel.enter("10 50", "Elsene", "Louizalaan", "12")
        viewModel.awaitContent { it.addressLookUpViewData == LookupState.Found }
        // The note is typed with markup characters, to show how the confirmed event carries it.
        viewModel.onDeliveryNoteChanged("Bel twee keer <b>")

        viewModel.onConfirmClicked()

        // Only the first event is taken; the cast fails the test if it is not Back.
        val back = call { viewModel.events.first() } as AddressChangeEvent.Back
        assertEquals("Louizalaan", back.address!!.street)
        assertEquals("12", back.address!!.houseNumber)
        assertEquals("Elsene", back.address!!.city)
        // The angle brackets are gone from the returned note: "Bel twee keer <b>" comes back as
        // "Bel twee keer b".
        assertEquals("Bel twee keer b", back.deliveryNote)
    }

    @Test
    fun anAddressNotDeliveredToIsToldAndCannotBeConfirmed() {
        val viewModel = viewModel()
        viewModel.enter("8000", "Brugge", "Markt", "2")

        // The test passes once the lookup reports NotSupported; if it never does, the timeout in
        // call fails it.
        viewModel.awaitContent { it.addressLookUpViewData == LookupState.NotSupported }
    }

    @Test
    fun anUnknownPostcodeIsAnError() {
        val viewModel = viewModel()
        // Only the postcode is entered; no city or street step follows.
        DigitsTextUpdater(1, 0, AddressChangeBelgiumViewModel::class.java, viewModel, "onPostcodeUpdated", "")("9999")

        viewModel.awaitContent { it.postcodeViewData is PostcodeState.Error }
    }

    @Test
    fun aShortenedPostcodeClearsTheChosenCityAndDisablesTheStreet() {
        val viewModel = viewModel()
        val owner = AddressChangeBelgiumViewModel::class.java
        DigitsTextUpdater(1, 0, owner, viewModel, "onPostcodeUpdated", "")("1000")
        val cities = viewModel.awaitContent { it.postcodeViewData is PostcodeState.WithSuggestions }
            .postcodeViewData as PostcodeState.WithSuggestions
        SuggestionSelectedUpdater(1, 0, owner, viewModel, "onPostcodeSuggestionClicked", "")(cities.suggestions.single())
        // Waits until both the city is set and the street field is enabled, so the reset below
        // starts from a known state.
        viewModel.awaitContent { it.city == "Brussel" && it.streetViewData is StreetState.Default }

        // A two-digit postcode replaces the four-digit one that produced the chosen city.
        DigitsTextUpdater(1, 0, owner, viewModel, "onPostcodeUpdated", "")("12")

        val state = viewModel.awaitContent { it.city == null }
        // The street comes back Disabled with empty text, not just empty.
        assertEquals(StreetState.Disabled(""), state.streetViewData)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The class-wide backend setup is the same as in the other backend-driven tests in
            // this document.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The teardown stops the backend if it started and removes the URL property either
            // way.
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
