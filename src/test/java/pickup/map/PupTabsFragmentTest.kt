package pickup.map

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.StandInBackend
import com.eldevex.albertheijn.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pickup.viewdata.PupsListState
import tabs.PupTabsFragmentLambda

/**
 * Check-in's pickup point selection, made as CheckInActivity makes it (tabs.PupTabsFragmentLambda(1)), in a Hilt
 * host activity: a map tab and a list tab, and the list shows the stand-in backend's pickup points. (The map itself
 * does not render under Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
class PupTabsFragmentTest {

    /** Runs [block] on a thread of its own while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
    }

    @Test
    fun theTabsShowTheMapAndTheListOfPickupPoints() {
        val controller = Robolectric.buildActivity(PupHostActivity::class.java).setup()
        try {
            val activity = controller.get()
            val fragment = PupTabsFragmentLambda(1).invoke()
            assertTrue(fragment is PupTabsFragment)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            ShadowLooper.idleMainLooper()

            val pager = fragment.requireView().findViewById<ViewPager>(R.id.binding_dispatch_thunk_missing_id2_view_4)
            assertEquals(2, pager.adapter!!.count)
            assertEquals(activity.getString(R.string.pups_list_title), pager.adapter!!.getPageTitle(1))

            val viewModel = ViewModelProvider(activity)[PupSelectionViewModel::class.java]
            call { viewModel.pups.first { it is PupsListState.PupsLoaded } }
            ShadowLooper.idleMainLooper()

            val list = fragment.childFragmentManager.fragments.filterIsInstance<SelectPupFragment>().single()
            val rows = list.requireView().findViewById<RecyclerView>(R.id.pups_list)
            assertEquals(4, rows.adapter!!.itemCount)
        } finally {
            controller.pause().stop().destroy()
        }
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

/** A Hilt activity as Hilt generates it (the application's component, its view model factory), in the app's theme. */
class PupHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun generatedComponent(): Any = (application as GeneratedComponentManager<*>).generatedComponent()!!

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
