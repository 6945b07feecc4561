package app.sync

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.BaseApplication
import app.oauth.token.LoginCredentials
import app.oauth.token.LogoutReason
import backend.StandInBackend
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.ah.appie.app.splash.SplashActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import syncstate.SyncState
import timber.log.Timber

/**
 * The my list's sync follows the member: signing in merges the list with the member's list at the backend (the list
 * stays filled), signing out clears it.
 */
@RunWith(RobolectricTestRunner::class)
class MyListSignInSyncTest {
    private val logged = CopyOnWriteArrayList<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun signingInKeepsTheSyncedListAndSigningOutClearsIt() {
        val component = (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
        val myList = component.myListHolderProvider.get()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The start syncs the guest's list from the stand-in (its products and its note).
        waitFor { (myList.list?.itemCount ?: 0) > 0 }
        val members = component.memberRepositoryProvider.get()

        assertTrue(call { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode()) })
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The list's sync hears the log-in on a collector off the main thread: it drops its copy of the server's list, merges
        // (a sync of its own), then sends the merged list (another). An idle sync alone may come before all that, and a
        // log-out then races them (the collector may miss both, or a sync still running refills the cleared list). Wait
        // until the log-in was heard and the server's copy is the list again.
        waitFor {
            val heard = logged.indexOf("MyList server list cache is cleared.")
            heard >= 0 && component.syncState.currentState() == SyncState.State.IDLE &&
                logged.drop(heard).lastOrNull { it.startsWith("MyList server cache is cached and persisted.") } ==
                "MyList server cache is cached and persisted. Items count is ${myList.list!!.itemCount}."
        }
        assertTrue(myList.list!!.itemCount > 0)

        call { members.logout(LogoutReason.LogOutOnThisDevice) }
        waitFor { myList.list!!.itemCount == 0 }
        assertEquals(0, myList.list!!.itemCount)
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    /** Runs [block] on a thread of its own while the main looper runs. */
    private fun <T> call(block: suspend () -> T): T {
        val result = AtomicReference<Result<T>?>(null)
        Thread { result.set(runCatching { runBlocking { withTimeout(30_000) { block() } } }) }.start()
        val deadline = System.currentTimeMillis() + 40_000
        while (result.get() == null && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        return (result.get() ?: error("no answer in time")).getOrThrow()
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
