package telnorel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.celebration.CelebrationResult
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.lifecycle.observer.ContentResource
import app.receipts.ReceiptViewData
import app.receipts.ReceiptsState
import backend.StandInBackend
import nl.ah.appie.app.AppieApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tutorial.DefaultTutorialConfig
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The digital receipts list (made as the app makes it, over the stand-in backend's receipts): newest first under the
 * swipe tutorial, deleting at the backend, a failed delete reported with its row, the celebration's settings link.
 * The stand-in runs for the class: the list is read before a receipt is removed (name order).
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class WelveNiaListViewModelTest {


    /**
     * Each call yields a new view model from the Hilt view-model map, so state kept by an earlier
     * instance is not reused.
     */
    private fun viewModel() = ViewModelComponent(
        ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent, SavedStateHandle(),
    ).getHiltViewModelMap()[WelveNiaListViewModel::class.java]!!.get() as WelveNiaListViewModel

    /**
     * Polls for up to ten seconds, idling the main looper 20 ms and sleeping 5 ms per round. It
     * returns the last value even when the condition never held, leaving the caller's cast or
     * assertion to fail.
     */
    private fun <T> await(live: LiveData<T>, done: (T?) -> Boolean): T? {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(live.value) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        return live.value
    }

    private fun items(viewModel: WelveNiaListViewModel): List<Any> {
        // Waits for a ContentResource, then expects digital receipts content. Any other content
        // type throws on the cast.
        val state = await(viewModel.state) { it is ContentResource }
        return ((state as ContentResource).content as ReceiptsState.DigitalReceipts).items
    }

    /**
     * Keeps only receipt rows, so the tutorial row does not enter the id list.
     */
    private fun ids(items: List<Any>) = items.filterIsInstance<ReceiptViewData>().map { it.transactionId }

    @Test
    fun listsTheReceiptsNewestFirstUnderTheSwipeTutorial() {
        val viewModel = viewModel()
        viewModel.scheduleReceiptLoad()

        val items = items(viewModel)
        // The swipe tutorial config is the first row, ahead of every receipt.
        assertEquals(DefaultTutorialConfig, items.first())
        // "R-1043-3-5521" is listed before "R-1043-1-4877", newest first.
        assertEquals(listOf("R-1043-3-5521", "R-1043-1-4877"), ids(items))
        // Index 1 is the first receipt, because index 0 holds the tutorial.
        assertEquals("Provincialeweg 11, Zaandam", (items[1] as ReceiptViewData).address)
    }

    @Test
    fun removingAReceiptTakesItOffTheListAndTheBackend() {
        val viewModel = viewModel()
        viewModel.scheduleReceiptLoad()
        // Waits for the list to load before deleting, so the delete acts on loaded content.
        items(viewModel)

        // Deletes the first receipt, reporting it at row 1.
        viewModel.onDeleteReceipt("R-1043-3-5521", 1)
        val left = await(viewModel.state) { ids(((it as? ContentResource)?.content as? ReceiptsState.DigitalReceipts)?.items.orEmpty()) == listOf("R-1043-1-4877") }
        // deleting counts as having learned the swipe: the tutorial row is gone too
        assertEquals(listOf("R-1043-1-4877"), ((left as ContentResource).content as ReceiptsState.DigitalReceipts).items.map { (it as ReceiptViewData).transactionId })

        // A fresh view model reloads from the backend, so the missing receipt shows the deletion
        // reached the backend, not only the local list.
        val again = viewModel()
        again.scheduleReceiptLoad()
        assertEquals(listOf("R-1043-1-4877"), ids(items(again)))
    }

    @Test
    fun aFailedDeleteReportsItsRow() {
        val viewModel = viewModel()
        // No list is loaded. An unknown id makes the delete fail, and the error effect carries the
        // row index passed in, 2.
        viewModel.onDeleteReceipt("no-such-receipt", 2)

        assertEquals(WelveNiaListEffect.ReceiptRemovedError(2), await(viewModel.events) { it != null })
    }

    @Test
    fun theCelebrationShowsOnceAndItsPrimaryActionOpensTheSettings() {
        val viewModel = viewModel()
        viewModel.scheduleReceiptLoad()
        // After the load, the first effect is SwipeTutorialEffect.
        assertTrue(await(viewModel.events) { it != null } is WelveNiaListEffect.SwipeTutorialEffect)

        viewModel.handleCelebrationResult(CelebrationResult.PRIMARY_ACTION)
        // The primary celebration action is answered with the settings effect.
        assertEquals(WelveNiaListEffect.WelveNiaSettings, viewModel.events.value)

        val later = viewModel()
        later.scheduleReceiptLoad()
        items(later)
        // Idles a further second so any delayed effect would have posted before events is checked
        // for null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(later.events.value)
    }

    companion object {
        private var standIn: StandInBackend? = null

        /** The app reads the backend's address when its application starts: the stand-in runs for the whole class. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory comes from the backend.data property, defaulting to a relative
            // path that is made absolute.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The address property is set before any test's application starts.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Clears the address so later classes do not read a stopped server.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
