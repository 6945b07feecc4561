/*
 * Builds ReceiptDetailViewModel through the app's view model component for one transaction id and
 * registers that instance on a plain host fragment, then shows ReceiptDetailFragment as that
 * fragment's child sheet and clicks its second row. The test waits for the view model's events to
 * hold a ContentResource and checks it is the deleted-receipt event and the sheet is gone. The
 * class-wide backend serves the delete call.
 */
package app.welvenia.handlers

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.lifecycle.observer.ContentResource
import backend.StandInBackend
import com.eldevex.albertheijn.R
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.welvenia.presentation.detail.ReceiptDetailViewModel
import onboarding.OnboardingHostActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The digital receipt's actions sheet: its delete row deletes the receipt at the backend through the receipt's view model. */
@RunWith(RobolectricTestRunner::class)
class ReceiptDetailFragmentTest {

    @Test
    fun theDeleteRowDeletesTheReceipt() {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        // The SavedStateHandle carries the transactionId the view model is built for; the map
        // lookup fails with !! if no such view model is bound.
        val viewModel = ViewModelComponent(
            (activity.application as AppieApplication).generatedComponent() as AppComponent,
            SavedStateHandle(mapOf("transactionId" to "R-1043-3-5521")),
        ).getHiltViewModelMap()[ReceiptDetailViewModel::class.java]!!.get() as ReceiptDetailViewModel
        val receipt = Fragment()
        activity.supportFragmentManager.beginTransaction().add(receipt, "receipt").commitNow()
        // The factory returns the prebuilt instance, so the host fragment's store holds the same
        // view model the test polls.
        ViewModelProvider(receipt, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[ReceiptDetailViewModel::class.java]

        val sheet = ReceiptDetailFragment()
        sheet.showNow(receipt.childFragmentManager, "WelveNiaMoreMenu")
        val rows = sheet.requireView().findViewById<ViewGroup>(R.id.items_wrapper)
        assertEquals(2, rows.childCount)
        rows.getChildAt(1).performClick()

        // The result arrives asynchronously; the loop idles the main looper in short slices so
        // values posted there land, for up to ten seconds, after which the cast below fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.events.value !is ContentResource && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertEquals(ReceiptDetailViewModel.ReceiptDetailEvent.DeletedReceipt, (viewModel.events.value as ContentResource).content)
        assertNull(receipt.childFragmentManager.findFragmentByTag("WelveNiaMoreMenu"))
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory defaults to the stubs path when backend.data is not set.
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
