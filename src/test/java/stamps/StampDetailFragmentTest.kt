package stamps

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.selnonia.FlowScreenHost
import backend.StandInBackend
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velsario.campaign.CampaignState

/**
 * The StampDetail route (tabs.FragmentFactory.createStampDetailFragment, the program under "stamp_program_id") on a
 * Hilt host activity, added without a container, over the stand-in backend (data/campaigns.json): it shows the stamp
 * program on the campaign screen.
 */
@RunWith(RobolectricTestRunner::class)
class StampDetailFragmentTest {

    @Test
    fun theRouteLoadsTheStampProgram() {
        // The application is cast to Hilt's GeneratedComponentManager to reach its generated
        // component.
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = component.createFragmentNavigator().createStampDetailFragment(31) as StampDetailFragment
            // Added by tag with no container, so the fragment is attached but gets no parent view.
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "stampDetail").commitNow()
            val deadline = System.currentTimeMillis() + 15_000
            while (fragment.viewModel.uiState.value is CampaignState.Loading && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The cast throws if the state is still Loading at the deadline or is any other state,
            // failing the test.
            val info = fragment.viewModel.uiState.value as CampaignState.CampaignInfo
            // The id matches the one passed to createStampDetailFragment, showing that the
            // argument reached the load.
            assertEquals(31, info.viewData.campaignId)
            assertEquals("Spaar voor keukenmessen", info.viewData.campaignName)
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
