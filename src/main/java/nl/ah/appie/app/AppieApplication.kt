package nl.ah.appie.app

import androidx.work.Configuration
import androidx.work.WorkerFactory
import app.di2.BaseApplication
import javax.inject.Inject

/**
 * The application: BaseApplication builds the application component and injects it on creation.
 * WorkManager asks it for its configuration, which makes the workers through the injected factory.
 */
class AppieApplication : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: WorkerFactory

    override val workManagerConfiguration: Configuration by lazy { Configuration.Builder().setWorkerFactory(workerFactory).build() }
}
