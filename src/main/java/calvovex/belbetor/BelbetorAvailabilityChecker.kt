/*
 * Asks the store service whether it responds and turns the reply into a BelbetorResult.
 */
package calvovex.belbetor

import app.api.belbetor.BelbeTorService
import result.Result2
import app.util.result.retry
import app.util.result.runCatchingResult
import kotlin.time.Duration.Companion.seconds

class BelbetorAvailabilityChecker(
        private val belbetorServiceApi: BelbeTorService
) {
    suspend fun isBelbetorServerAvailable(): BelbetorResult {
        // runCatchingResult turns exceptions into failures so that retry can try again.
        return retry(
                times = 2,
                factor = 1.seconds,
                expBackoff = false,
                callable = {
                    runCatchingResult { belbetorServiceApi.fetchService(null) }
                }
        ).let {
            when (it) {
                is Result2.Success -> {
                    // A successful call with a null body or null result still counts as Error;
                    // only a present result gives a store number.
                    it.value?.result?.let { BelbetorResult.Success(it.storeNumber) } ?: BelbetorResult.Error
                }
                is Result2.Failure -> BelbetorResult.Error
            }
        }
    }

}
