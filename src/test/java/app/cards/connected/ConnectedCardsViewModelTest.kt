package app.cards.connected

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.cards.AliasMode
import app.cards.DebitCardViewData
import app.cards.UpdateCardAliasAction
import app.cards.ScreenEffect
import app.cards.ViewState
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.oauth.token.LoginCredentials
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The cards route's view model (cards/CardsOverviewFragment's, made by ViewModelComponent) loads the signed-in test
 * member's active debit card (data/member.json debitCards), selects a card through the backend and, through the alias
 * sheet's view model, renames it.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectedCardsViewModelTest {
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }
    private val store = ViewModelStore()
    private lateinit var viewModel: ConnectedCardsViewModel
    /**
     * The factory reads this at creation time, so reassigning it affects only view models created
     * afterwards; a class already in the store keeps its instance and handle.
     */
    private var savedState = SavedStateHandle()
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ViewModelComponent(component, savedState).getHiltViewModelMap().getValue(modelClass).get() as T
    }

    @Before
    fun signIn() {
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        assertTrue("the test member is signed in", call { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
        // Created after sign-in, with an empty SavedStateHandle.
        viewModel = ViewModelProvider(store, factory)[ConnectedCardsViewModel::class.java]
    }

    /**
     * Clearing the store after each test clears its view models, so every test starts with new
     * ones.
     */
    @After
    fun clear() = store.clear()

    /** Runs [block] on a thread of its own while the main looper runs (the view model acts on the main thread). */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        // Failures, including the 30-second timeout, are kept by runCatching and rethrown by
        // getOrThrow on the test thread.
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        // 50 ms looper steps let main-thread work run; the 40-second deadline lets the inner
        // timeout fail first.
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    private fun loadedCards(): ViewState.CardsAvailable {
        viewModel.loadCards()
        // Waits for the first CardsAvailable state after loadCards, skipping any other state
        // before it.
        return call { viewModel.uiStateFlow.first { it is ViewState.CardsAvailable } as ViewState.CardsAvailable }
    }

    @Test
    fun theMembersActiveCardLoadsAndSelectingItSucceeds() {
        val item = loadedCards().items.single()
        assertEquals("dct-1", item.card.id)

        // Selecting the loaded card must answer with a success popup and leave the card selected.
        viewModel.onCardRadioButtonClicked(item.card)
        assertTrue(call { viewModel.eventsFlow.first() } is ScreenEffect.ShowSuccessfulActionPopup)
        assertTrue((viewModel.uiStateFlow.value as ViewState.CardsAvailable).items.single().isSelected)
    }

    @Test
    fun theFirstLoadMarksTheMembersCardSelected() {
        assertTrue(loadedCards().items.single().isSelected)
    }

    @Test
    fun aCardTheBackendRefusesShowsTheErrorAndRestoresTheSelection() {
        val card = loadedCards().items.single().card
        viewModel.onCardRadioButtonClicked(card)
        // Consumes the first selection's event so the next first() sees only the refused
        // selection's effect.
        call { viewModel.eventsFlow.first() }

        // Card dct-9 is not the loaded card, and the backend refuses it.
        viewModel.onCardRadioButtonClicked(DebitCardViewData("dct-9", "ING", "Andere pas", null))
        assertTrue(call { viewModel.eventsFlow.first() } is ScreenEffect.ShowGenericErrorPopup)
        val state = viewModel.uiStateFlow.value as ViewState.CardsAvailable
        // After the refusal the list still holds only dct-1, selected: [(dct-1, true)].
        assertEquals(listOf(card.id to true), state.items.map { it.card.id to it.isSelected })
    }

    @Test
    fun theAliasSheetRenamesTheCardAfterTheFirstWordOfItsAlias() {
        val card = loadedCards().items.single().card
        // Set before the alias view model is first created, so its handle carries the card and
        // EDIT mode under the keys shown.
        savedState = SavedStateHandle(mapOf("ArgCardSettings" to CardSettingsArgs(card.id, card.issuerId, card.cardArtUrl, card.cardAlias),
            "ArgCardAliasMode" to AliasMode.EDIT))
        val aliasSheet = ViewModelProvider(store, factory)[UpdateCardAliasViewModel::class.java]

        aliasSheet.onUpdateCardAlias("Boodschappen")
        assertEquals(UpdateCardAliasAction.UpdateSuccess, call { aliasSheet.actions.first() })
        // The route's view model learns of the rename separately, and must then report success and
        // show the new alias.
        viewModel.onCardAliasUpdated(true)
        assertTrue(call { viewModel.eventsFlow.first() } is ScreenEffect.ShowSuccessfulActionPopup)
        // From the alias Betaalrekening and the entered Boodschappen, the expected alias is
        // Betaalrekening Boodschappen.
        assertEquals("Betaalrekening Boodschappen", (viewModel.uiStateFlow.value as ViewState.CardsAvailable).items.single().card.cardAlias)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Same data directory fallback as the sheets test, used without a copy, so all four
            // tests share one backend.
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
