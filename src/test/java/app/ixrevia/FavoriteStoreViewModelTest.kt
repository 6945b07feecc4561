package app.ixrevia

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.LoadingResource
import backend.StandInBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The favourite store screen's view model, made as the app's view model component makes it: a member without a
 * favourite store (the stand-in backend has none for a member who is not signed in) is shown none, and asking for
 * another store sends the screen to the store list.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteStoreViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as AppieApplication

    private fun viewModel() = ViewModelComponent(app.generatedComponent() as AppComponent, SavedStateHandle())
        .getHiltViewModelMap().getValue(FavoriteStoreViewModel::class.java).get() as FavoriteStoreViewModel

    @Test
    fun aMemberWithoutAFavouriteStoreIsShownNone() {
        val viewModel = viewModel()
        val deadline = System.currentTimeMillis() + 10_000
        while ((viewModel.storeState.value == null || viewModel.storeState.value == LoadingResource) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(FavoriteStoreState.NoFavoriteStore, (viewModel.storeState.value as ContentResource).content)
    }

    @Test
    fun choosingAnotherStoreAsksForTheStoreList() = runBlocking {
        val viewModel = viewModel()
        // subscribed before the request: the screen's collector is, and the flow keeps no past actions
        val action = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { viewModel.storeFlow.first() } }

        viewModel.onChangeFavoriteStore()

        assertEquals(FavoriteStoreAction.ChangeFavoriteStore, action.await())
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
