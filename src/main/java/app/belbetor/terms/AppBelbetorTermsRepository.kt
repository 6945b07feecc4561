/*
 * Keeps terms acceptance as a flag in shared preferences. Terms are required only while the card
 * check on the other repository passes and the flag is unset, so acceptTerms clears the
 * requirement by writing it.
 */
package app.belbetor.terms

import app.seldenex.SeldeNexRepository
import dispatchers.AppDispatchers
import preferences.putBoolean
import app.bridevel.BelbetorSettings
import app.util.result.ApiError
import result.Result2 as Result
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class AppBelbetorTermsRepository internal constructor(
    private val prefs: BelbetorSettings,
    private val seldeNexRepository: SeldeNexRepository
) : BelbetorTermsRepository {
    /**
     * Always returns false; the stored flag is read only by isTermsRequired.
     */
    override fun isAccepted(): Boolean = false

    override fun isTermsRequired(): Boolean {
        return seldeNexRepository.hasCard() &&
            !prefs.sharedPreferences.getBoolean("terms_accepted", false)
    }

    /**
     * NonCancellable lets the preference write run to completion even if the calling coroutine is
     * cancelled. The result is always Success.
     */
    override suspend fun acceptTerms(): Result<ApiError, Unit> = withContext(AppDispatchers.io + NonCancellable) {
        prefs.sharedPreferences.putBoolean("terms_accepted", true)
        Result.Success(Unit)
    }
}
