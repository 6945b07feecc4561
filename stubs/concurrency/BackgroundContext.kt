// Stands in for the web video player SDK's background coroutine context (concurrency.BackgroundContext).
package concurrency

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object BackgroundContext {
    @JvmField
    val instance: CoroutineContext = SupervisorJob() + Dispatchers.IO
}
