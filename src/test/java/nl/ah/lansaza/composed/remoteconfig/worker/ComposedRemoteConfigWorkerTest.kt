/*
 * Tests this package's RemoteConfigWorker. WorkManager's configured factory must build it from its
 * class name. doWork must turn a fetch outcome and a run attempt count into success, retry or
 * failure. The shared params helper and the Repository fake let doWork run synchronously with one
 * chosen result.
 */
package nl.ah.lansaza.composed.remoteconfig.worker

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import java.util.UUID
import kotlinx.coroutines.test.runTest
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.dropEarlierTestsCoroutineFailures

@RunWith(RobolectricTestRunner::class)
class ComposedRemoteConfigWorkerTest {
    @Before
    fun setUp() = dropEarlierTestsCoroutineFailures()


    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    /**
     * Synchronous executors keep the work on the test thread. The progress and foreground updaters
     * throw if the worker ever calls them.
     */
    private fun params(runAttemptCount: Int) = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), runAttemptCount, 0,
        SynchronousExecutor(), WorkManagerTaskExecutor(SynchronousExecutor()), app.workManagerConfiguration.workerFactory,
        ProgressUpdater { _: Context, _, _ -> error("no progress") },
        ForegroundUpdater { _: Context, _, _ -> error("no foreground") },
    )

    /**
     * The fake returns the fetched value it was built with from fetchRemoteFeatureFlags, and
     * reports every flag as disabled.
     */
    private class Repository(private val fetched: Boolean) : FeatureFlagRepository {
        override fun isFeatureEnabled(flag: FeatureFlag) = false
        override suspend fun fetchRemoteFeatureFlags() = fetched
        override val remoteConfigReady = MutableLiveData<Boolean>()
    }

    @Test
    fun workManagerMakesTheWorkerThroughTheApplicationsFactory() {
        val worker = app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, RemoteConfigWorker::class.java.name, params(0))

        // Only the type is checked; which repository instance the factory injected is left
        // untested here.
        assertTrue(worker is RemoteConfigWorker)
    }

    @Test
    fun aFailedRefreshIsRetriedUntilThreeAttemptsWereMade() = runTest {
        suspend fun result(fetched: Boolean, attempt: Int) = RemoteConfigWorker(app, params(attempt), Repository(fetched)).doWork()

        // The traced cases are: fetched with attempt 3 gives success, not fetched with attempt 2
        // gives retry, and not fetched with attempt 3 gives failure.
        assertEquals(ListenableWorker.Result.success(), result(fetched = true, attempt = 3))
        assertEquals(ListenableWorker.Result.retry(), result(fetched = false, attempt = 2))
        assertEquals(ListenableWorker.Result.failure(), result(fetched = false, attempt = 3))
    }
}
