/*
 * Opens NplCardViewModel against a backend started once for the class, after signing the member
 * in. open builds the card fragment through the component's fragment navigator. It creates the
 * view model from the Hilt view model map, with that fragment's arguments as saved state, and
 * keeps it in a store cleared after each test. confirmDelete walks the menu, the delete row and
 * the positive dialog action. call runs suspending work on its own thread while pumping the main
 * looper.
 */
package giftcard.npl

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.compose.actions.NplCardMenuItem
import app.compose.actions.NplDialogActionType
import app.compose.screens2.ViewState
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.models.NplCardArg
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A wallet gift card (the wallet's OpenNplCard, FragmentFactory.createNplCardFragment) shows the card's barcode; its menu's
 * delete asks for a confirmation and deletes the card at the stand-in (data/member.json giftCards), which closes the
 * screen; a card the backend refuses to delete shows the error over the card.
 */
@RunWith(RobolectricTestRunner::class)
class NplCardViewModelTest {
    /**
     * Lazy, so the application's component is read only when a test first needs it.
     */
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }
    /**
     * Keeping the view models in this store lets clear() run their onCleared after each test.
     */
    private val store = ViewModelStore()

    @After
    fun clear() = store.clear()

    private fun open(cardId: String): NplCardViewModel {
        // Fails at once if startBackend left no backend running.
        val code = standIn?.signInCode() ?: error("no stand-in backend runs")
        val members = component.memberRepositoryProvider.get()
        // verifyCredentials suspends, so it goes through call, which keeps the main looper running
        // while it waits.
        assertTrue("the test member is signed in", call { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code) })
        val fragment = component.createFragmentNavigator()
            .createNplCardFragment(NplCardArg(cardId, "6064360000000001", "6064360000000001", "", false))
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ViewModelComponent(component, SavedStateHandle.createHandle(null, fragment.arguments))
                    .getHiltViewModelMap().getValue(modelClass).get() as T
        }
        // The provider calls the factory only when the store holds no NplCardViewModel yet.
        return ViewModelProvider(store, factory)[NplCardViewModel::class.java]
    }

    private fun NplCardViewModel.confirmDelete() {
        OnOverflowMenuClickedRef(this)()
        assertTrue(state.value is ViewState.ShowOverflowMenuActions)
        OnOverflowMenuItemActionRef(this)(NplCardMenuItem.Type.MENU_ITEM_DELETE)
        assertTrue(state.value is ViewState.ShowDeleteConfirmation)
        OnDeleteDialogActionRef(this)(NplDialogActionType.Positive)
    }

    /** Runs [block] on a thread of its own while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        // runCatching stores a failure or a timeout, so getOrThrow rethrows it on the test thread.
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        // Each pass runs main-looper tasks for 50 ms; the 40 s deadline outlasts the 30 s inner
        // timeout, so a timeout normally comes back as a result and not as "no answer in time".
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    @Test
    fun deletingTheCardClosesTheScreen() {
        val viewModel = open("gc-1")
        assertEquals("6064360000000001", (viewModel.state.value as ViewState.ShowData).viewData.content)

        viewModel.confirmDelete()

        // eventFlow.first() waits for the next event while call keeps the looper running so the
        // delete can complete.
        assertEquals(CardAction.Close, call { viewModel.eventFlow.first() })
    }

    @Test
    fun aRefusedDeleteShowsTheErrorOverTheCard() {
        val viewModel = open("gc-unknown")

        viewModel.confirmDelete()
        // Polls every 20 ms until the state leaves Loading, within 30 s.
        call { withTimeout(30_000) { while (viewModel.state.value is ViewState.Loading) kotlinx.coroutines.delay(20) } }

        assertEquals(ViewState.ShowError::class, viewModel.state.value::class)
        // The error state still carries the card's view data, so the card id survives the refused
        // delete.
        assertEquals("gc-unknown", viewModel.state.value.viewData.cardId)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data folder comes from the backend.data system property, or else from
            // stubs/backend/data relative to the working directory.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Clearing the property keeps this URL away from later test classes in the same JVM.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
