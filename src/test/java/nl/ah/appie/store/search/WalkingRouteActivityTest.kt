package nl.ah.appie.store.search

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.mylist.MyListSortStore
import app.mylist.sort.PrefsListSortStorage
import app.oauth.token.LoginCredentials
import app.preferences2.AppPreferences
import app.ui.hilt2.awaitUntil
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resource.Success
import stores.StoresFragment
import storelocation.NoLocationItem
import storemodel.StoreItem

/**
 * The walking-route store choice as its activity builds it, the test member signed in on the stand-in backend: its
 * store list shows the member's favourite store (data/member.json) and, the location not allowed, the row that asks
 * for it; the store tapped in the list becomes the shopping list's sorting store and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class WalkingRouteActivityTest {
    @Test
    fun thePickedStoreBecomesTheListsSortingStore() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val code = standIn!!.signInCode()
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        awaitUntil { signedIn.isCompleted }
        val controller = Robolectric.buildActivity(WalkingRouteActivity::class.java).setup()
        try {
            val fragment = controller.get().supportFragmentManager.findFragmentByTag("StoresFragment") as StoresFragment
            awaitUntil { fragment.viewModel.storesLiveData.value is Success }
            val items = (fragment.viewModel.storesLiveData.value as Success).data
            val favourite = items.filterIsInstance<StoreItem>().single()
            assertTrue(items.last() is NoLocationItem)

            val list = fragment.requireView() as RecyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.getChildAt(items.indexOf(favourite)).performClick()

            assertTrue(controller.get().isFinishing)
            assertEquals(favourite.id, PrefsListSortStorage(MyListSortStore(AppPreferences(app))).getSelectedStore()?.storeNumber)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The stand-in backend answers before the application (and so the app's clients) is made. */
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
