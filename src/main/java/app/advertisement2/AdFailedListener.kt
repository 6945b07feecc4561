/*
 * Turns an ad load failure into an exception and resumes the waiting coroutine with it. The
 * no-fill code gets its own exception type, so callers can tell an empty result apart from a real
 * failure.
 */
package app.advertisement2

import K9.d_2
import K9.l_2
import advertisement3.AdvertisementModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import nl.ah.appie.domaindata.advertisement.domain.model.AdLoadFailedException
import nl.ah.appie.domaindata.advertisement.domain.model.AdLoadFailedException.AdNotFilledException

class AdFailedListener(
    val continuation: Continuation<AdvertisementModel>,
) : d_2() {
    override fun c(error: l_2) {
        // For any other code, both the code and the error's message go into the exception text,
        // for example "Error code: 0, message: …".
        val code = error.a
        continuation.resumeWithException(
            when (code) {
                // 3 is the "no fill" error code.
                3 -> AdNotFilledException()
                else -> AdLoadFailedException(
                    "Ad failed to load! Error code: $code, message: ${error.b}",
                )
            },
        )
    }
}
