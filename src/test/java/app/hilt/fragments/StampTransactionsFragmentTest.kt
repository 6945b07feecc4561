/*
 * Starts a StandInBackend once for the class and signs the test member in through the app's Hilt
 * AppComponent. It then adds StampTransactionsFragment to a FlowScreenHost and reads the
 * fragment's view model state. The sign-in runs on Dispatchers.IO while idleUntil pumps the
 * Robolectric main looper, so work posted to the main thread can still run during the wait. The
 * fragment is added only after the sign-in has completed. The backend's base URL is set as a
 * system property before the tests and cleared afterwards.
 */
package app.hilt.fragments

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.oauth.token.LoginCredentials
import app.paging.PagingResult
import app.selnonia.FlowScreenHost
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
import org.robolectric.Shadows.shadowOf

/**
 * A stamp program's transactions as the campaign overview opens them (StampTransactionsFragment, the program under
 * "stamp_program"), on a Hilt host activity without a container, the test member signed in, over the stand-in backend
 * (data/gifts.json: four transactions in program 21): its view model, from the fragment's Hilt factory, pages them in
 * with a month header before each month's first.
 */
@RunWith(RobolectricTestRunner::class)
class StampTransactionsFragmentTest {

    /**
     * Checks done, idles the main looper, and sleeps 20 ms between checks. After 15 seconds it
     * returns quietly, so a timeout shows up as a failing assertion afterwards rather than as an
     * exception here.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theProgramsTransactionsLoadWithMonthHeaders() {
        val component = (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // standIn is set in startBackend; the !! fails the test if the backend never started.
        val code = standIn!!.signInCode()
        @Suppress("OPT_IN_USAGE")
        val signedIn = GlobalScope.async(Dispatchers.IO) {
            component.memberRepositoryProvider.get().verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, code)
        }
        idleUntil { signedIn.isCompleted }
        val controller = Robolectric.buildActivity(FlowScreenHost::class.java).setup()
        try {
            val fragment = StampTransactionsFragment().apply { arguments = bundleOf("stamp_program" to 21L) }
            // The fragment is added without a container. commitNow runs the transaction
            // synchronously, so the fragment is attached before its view model is requested.
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "stampTransactions").commitNow()
            // The view model lives in the fragment's own ViewModelStore, so this returns the
            // instance the fragment already uses. If the fragment has none yet, the fragment's
            // default factory creates it.
            val viewModel = ViewModelProvider(fragment)[StampTransactionsViewModel::class.java]
            // Waits until the first load has produced an Idle data state.
            idleUntil { viewModel.uiState.value is PagingResult.DataState.Idle }

            val rows = (viewModel.uiState.value as PagingResult.DataState.Idle).data.data
            // Every item is expected to be non-null; only its class's simple name is compared.
            val names = rows.map { it!!::class.java.simpleName }
            // The member's four transactions in the program, newest first, a short (last) page.
            assertEquals(4, names.count { it == "StampTransactionViewData" })
            assertEquals("StampsSectionHeaderViewData", names.first())
            // At least two headers means the four transactions fall in at least two months.
            assertTrue(names.count { it == "StampsSectionHeaderViewData" } >= 2)
            // nextKey is resolved with the view model in scope. A null result means no further
            // page is requested.
            assertEquals(null, with(viewModel) { viewModel.state.value.nextKey() })
        } finally {
            // Runs even when an assertion fails, so the host activity is always taken down.
            controller.pause().stop().destroy()
        }
    }

    companion object {
        /**
         * Shared by the test methods and set before any of them runs.
         */
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The backend.data system property overrides the default relative data folder.
            val data = File(System.getProperty("backend.data") ?: "stubs/backend/data").absoluteFile
            // The base URL is published under BASE_URL_SETTING right after the backend starts.
            standIn = StandInBackend.start(data).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Clearing the property keeps later test classes from reading this class's URL.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
